/*
 * Translates English text, typed or spoken, into Hindi through a Retrofit service, and offers
 * copy, paste and share actions. onCreate binds the views, loads a banner ad and an interstitial
 * ad, restores a per-day character count from UserPreferences and wires each button to a private
 * handler. onTranslateClicked checks the network, validateInput and the daily limit before
 * translateInput sends the request. The request's callback sets tvMeaning and translatedWord,
 * which the copy and share handlers later read. Voice input only fills the edit field through
 * onActivityResult, so translating still needs the button.
 */
package com.caldara.convertor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldara.convertor.R;
import com.caldara.convertor.custom.CustomButton;
import com.caldara.convertor.custom.CustomEditText;
import com.caldara.convertor.custom.CustomTextView;
import com.caldara.convertor.prefs.UserPreferences;
import com.caldara.convertor.util.AppUtils;
import com.caldara.convertor.modelclass.TranslatorResponse;
import com.caldara.convertor.rest.ApiInterfaceForEnHiTranslator;
import com.caldara.convertor.rest.ServiceGeneratorForEnHiTranslator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CaldaRaTranslator extends BaseActivity {


    /**
     * Request code for the speech recognizer. Because it is a constant it can serve as the case
     * label in onActivityResult, which matches the returned result against it.
     */
    private final int speechRequestCode = 100;
    /**
     * Holds the recognizer's candidate list from the last voice result; only its first entry is
     * used.
     */
    public ArrayList<String> speechResults = new ArrayList<>();
    /**
     * Field text as last read by the translate, validate, copy, paste or voice handlers.
     * validateInput leaves it with whitespace removed until translateInput reads the field again,
     * and shareTranslation sends whatever it holds at that moment.
     */
    String inputWord = "";
    /**
     * Last translation shown. It is empty when there is none, which copyTranslation and
     * shareTranslation treat as nothing to act on.
     */
    String translatedWord = "";


    /**
     * Most characters that may be translated per day; onTranslateClicked refuses a request that
     * would take characterCount above it.
     */
    int characterLimit = 2000;
    /**
     * Characters already charged today, persisted under the "wordCount" preference key.
     */
    int characterCount = 0;
    String savedDate = "";
    String todayDate = "";
    UserPreferences preferences;
    /**
     * Captured when the instance is constructed, so todayDate is the day the activity was created,
     * not the day of each translation.
     */
    long startTimeMillis = System.currentTimeMillis();

    AdView adView;
    RelativeLayout adsLayout;
    /**
     * Formats whole days only, in the default locale. Two times on the same day give equal
     * strings, so the stored count is reset only on the first creation on a new day.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd,yyyy");
    InterstitialAd interstitialAd;


    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    @BindView(R.id.rlCopy)
    RelativeLayout rlCopy;
    @BindView(R.id.ivPaste)
    ImageView ivPaste;
    @BindView(R.id.rlPaste)
    RelativeLayout rlPaste;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.rlVoice)
    RelativeLayout rlVoice;
    @BindView(R.id.edtEnglishText)
    CustomEditText edtEnglishText;
    @BindView(R.id.tvMeaning)
    CustomTextView tvMeaning;
    @BindView(R.id.btnGo)
    CustomButton btnGo;
    @BindView(R.id.ivHindiCopy)
    ImageView ivHindiCopy;
    @BindView(R.id.rlHindiCopy)
    RelativeLayout rlHindiCopy;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @Override
    public void onBackPressed() {


        // If the interstitial is ready it is shown, and the activity closes later from onAdClosed;
        // otherwise back behaves normally.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            super.onBackPressed();


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_to_hindi_translator);
        ButterKnife.bind(this);

        // The listener finishes the activity when the ad is dismissed, so an ad shown on back
        // still leaves the screen afterwards.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intestial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        loadInterstitialAd();
        // The banner container is set visible from onAdLoaded once a banner arrives.
        adsLayout = findViewById(R.id.rlAds);
        adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adsLayout.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();



            }


        });

        // Lets long translations scroll inside tvMeaning.
        tvMeaning.setMovementMethod(new ScrollingMovementMethod());
        preferences = UserPreferences.getInstance(CaldaRaTranslator.this);
        savedDate = preferences.getString("date", "");
        characterCount = preferences.getInt("wordCount", 0);
        todayDate = dateFormat.format(startTimeMillis);
        // the translated character count is kept per day
        if (!savedDate.equals(todayDate)) {
            characterCount = 0;
            preferences.putInt("wordCount", 0);
            preferences.putString("date", todayDate);
        }
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTranslateClicked();
            }
        });

        rlCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyInputWord();
            }
        });
        rlHindiCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyTranslation();
            }
        });
        rlPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pasteInput();
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareTranslation();
            }
        });
        rlVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Voice input requires a connection here; without one a no-internet dialog is
                // shown instead of starting recognition.
                if (AppUtils.isNetworkAvailable(CaldaRaTranslator.this)) {
                    startVoiceInput();
                } else {
                    AppUtils.showNoInternetDialog(CaldaRaTranslator.this);
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() follows whether or not an ad was loaded and shown.
                showInterstitialAd();
                finish();
            }
        });

    }

    private void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }

    }

    private void startVoiceInput() {
        // Asks the recognizer for free-form British English speech. The result comes back to
        // onActivityResult under speechRequestCode.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-GB");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.saysomething));
        startActivityForResult(intent, speechRequestCode);
    }

    private void translateInput() {
        // Reads the field afresh, so the request sends the raw text including whitespace, not the
        // stripped copy left by validateInput.
        inputWord = edtEnglishText.getText().toString();
        ApiInterfaceForEnHiTranslator interfaceForEnHiTranslator = ServiceGeneratorForEnHiTranslator.createService(ApiInterfaceForEnHiTranslator.class);
        Map<String, Object> requestParams = new HashMap<>();
        // "lang" selects the English-to-Hindi direction for the service.
        requestParams.put("lang", "en-hi");
        requestParams.put("text", inputWord + "");
        Call<TranslatorResponse> call = interfaceForEnHiTranslator.getDetails(requestParams);
        call.enqueue(new Callback<TranslatorResponse>() {
            @Override
            public void onResponse(Call<TranslatorResponse> call, Response<TranslatorResponse> response) {
                TranslatorResponse translatorResponse = response.body();
                // Only a successful response with a text list updates the screen, and the first
                // list entry is taken as the translation.
                if (response.isSuccessful() && translatorResponse.getText() != null) {

                    if (translatorResponse.getText().size() > 0) {
                        translatedWord = translatorResponse.getText().get(0);
                        tvMeaning.setText(translatedWord);

                    } else {
                        // An empty list clears translatedWord, so copy and share report there is
                        // nothing to act on, while tvMeaning shows a no-match message.
                        translatedWord = "";
                        tvMeaning.setText("Oops Sorry No match Found!");
                    }


                }
                // On an error status only a toast and a log line are produced; tvMeaning and
                // translatedWord keep the previous translation.
                if (!response.isSuccessful()) {
                    Toast.makeText(CaldaRaTranslator.this, "No Data Found", Toast.LENGTH_SHORT).show();
                    Log.e("error", response.errorBody().toString() + "");

                }
            }

            @Override
            public void onFailure(Call<TranslatorResponse> call, Throwable t) {

                // Network or parsing failures show a toast and likewise leave the last translation
                // in place.
                Toast.makeText(CaldaRaTranslator.this, "No Data found", Toast.LENGTH_SHORT).show();

            }
        });

    }


    private void copyInputWord() {
        // Copies the field text as it stands, spaces included; an empty field gives a toast
        // instead.
        inputWord = edtEnglishText.getText().toString();
        AppUtils.hideKeyboard(CaldaRaTranslator.this);
        if (!inputWord.equals("") && inputWord != null) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copy Your Word", inputWord);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(CaldaRaTranslator.this, "Copy :" + inputWord, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(CaldaRaTranslator.this, "You don't have a word to copy", Toast.LENGTH_SHORT).show();
        }


    }

    private void shareTranslation() {
        AppUtils.hideKeyboard(CaldaRaTranslator.this);
        // The shared text is the input, a colon, the translation, two line breaks and a store link
        // built from this app's package name.
        if (!translatedWord.equals("") && translatedWord != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, inputWord + ":" + translatedWord + '\n' + '\n' + "https://play.google.com/store/apps/details?id=" + getPackageName());
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share Word"));
        } else {
            Toast.makeText(CaldaRaTranslator.this, "You don't have word to Share", Toast.LENGTH_SHORT).show();
        }

    }

    private void pasteInput() {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        inputWord = edtEnglishText.getText().toString();
        // Clipboard text is appended after the current field contents rather than replacing them,
        // and a null clip appends nothing. The cursor is then moved to the end.
        CharSequence clipText = clipboard.getText();
        edtEnglishText.setText(inputWord + (clipText != null ? clipText : ""));
        edtEnglishText.setSelection(edtEnglishText.getText().length());

    }

    private void copyTranslation() {
        AppUtils.hideKeyboard(CaldaRaTranslator.this);
        // Nothing is copied until a translation has arrived, since translatedWord starts empty.
        if (!translatedWord.equals("") && translatedWord != null) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copy Your Transleted Word", translatedWord);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(CaldaRaTranslator.this, "Copy :" + translatedWord, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(CaldaRaTranslator.this, "You don't have a word to copy", Toast.LENGTH_SHORT).show();
        }


    }

    private void onTranslateClicked() {
        AppUtils.hideKeyboard(CaldaRaTranslator.this);
        if (AppUtils.isNetworkAvailable(this)) {
            if (validateInput()) {
                // The field length, whitespace included, is added and saved before the limit
                // check. Example with a limit of 2000: a count of 1900 plus 150 characters gives
                // 2050, which is over, so the 150 is taken back, 1900 is saved again and the
                // message names 1900 and 150. A count of 1900 plus 100 gives exactly 2000, which
                // is allowed, so the request is sent. Once sent, the charge stands even if the
                // request later fails.
                characterCount = characterCount + edtEnglishText.length();
                preferences.putInt("wordCount", characterCount);
                if (characterCount > characterLimit) {
                    characterCount = characterCount - edtEnglishText.length();
                    preferences.putInt("wordCount", characterCount);
                    showMessage(getString(R.string.starting_title) + " " + characterCount + " " + getString(R.string.middel_title) + " " + edtEnglishText.length() + " " + getString(R.string.lastForEnglish));
                } else {
                    translateInput();
                }
            }
        } else {
            AppUtils.showNoInternetDialog(CaldaRaTranslator.this);
        }

    }

    private void loadInterstitialAd() {
        // Builds the interstitial request with one registered test device. It is called only from
        // onCreate, so a dismissed ad is not reloaded.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    private boolean validateInput() {
        boolean valid = true;
        inputWord = edtEnglishText.getText().toString();
        // All whitespace is stripped only to decide emptiness, so input made only of spaces fails
        // and puts an error on the field.
        inputWord = inputWord.replaceAll("\\s", "");

        if (inputWord.length() < 1) {
            edtEnglishText.setError("Please Enter any word");
            valid = false;
        }


        return valid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case speechRequestCode:
                // A cancelled recognition or missing data leaves the field unchanged. Otherwise
                // the best match replaces the field text and still has to be translated with the
                // button.
                if (resultCode == RESULT_OK && data != null) {
                    speechResults = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    inputWord = speechResults.get(0);
                    edtEnglishText.setText(inputWord);
                }
                break;
        }
    }

}

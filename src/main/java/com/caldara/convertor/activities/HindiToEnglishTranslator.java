/*
 * Lets the user type Hindi through a keyboard view driven by keyboardHelper, paste it or dictate
 * it, and sends it to a remote translation service whose first returned line is shown in English.
 * onCreate binds the views, starts loading an interstitial ad, restores a per-day character total
 * from preferences and wires each button to a private helper. A tap on Go runs onTranslateClicked,
 * which checks the network and the input, charges the total, and only then calls translateWord.
 * Its asynchronous callback fills translatedText, which copy and share read later. hindiText and
 * translatedText are shared fields, so each helper either rereads the edit box or relies on the
 * last result.
 */
package com.caldara.convertor.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.caldara.convertor.custom.HindiKeyboardController;
import com.caldara.convertor.prefs.UserPreferences;
import com.caldara.convertor.util.AppUtils;
import com.caldara.convertor.modelclass.TranslatorResponse;
import com.caldara.convertor.rest.ApiInterfaceForEnHiTranslator;
import com.caldara.convertor.rest.ServiceGeneratorForEnHiTranslator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * onTouch is attached only to edtHindiText, and it decides which keyboard appears when that box is
 * tapped.
 */
public class HindiToEnglishTranslator extends BaseActivity implements View.OnClickListener,View.OnFocusChangeListener,View.OnTouchListener{

    @BindView(R.id.edtHindiText)
    CustomEditText edtHindiText;
    @BindView(R.id.btnGo)
    CustomButton btnGo;
    @BindView(R.id.tvMeaning)
    CustomTextView tvMeaning;
    @BindView(R.id.keyboardview)
    KeyboardView keyboardview;
    @BindView(R.id.LinearLayout1)
    RelativeLayout LinearLayout1;
    @BindView(R.id.rlHindiToEnglishTranslator)
    RelativeLayout rlHindiToEnglishTranslator;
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
    @BindView(R.id.ivEnglishCopy)
    ImageView ivEnglishCopy;
    @BindView(R.id.rlEnglishCopy)
    RelativeLayout rlEnglishCopy;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    private Keyboard keyboard;
    private HindiKeyboardController keyboardHelper;
    /**
     * Passed to keyboardHelper. Both hooks are empty, so showing or hiding the keyboard triggers
     * no extra work in this activity.
     */
    private HindiKeyboardController.KeyboardCallback keyboardListener;

    /**
     * Holds the last text any method read from the edit box. validateInput overwrites it with a
     * whitespace-stripped copy, but translateWord rereads the box before sending, so the request
     * keeps the user's spaces.
     */
    String hindiText = "";
    /**
     * Stays empty until a translation arrives. Copy and share refuse to act while it is empty.
     */
    String translatedText = "";
    /**
     * Matched in onActivityResult to pick out the speech result. It must be a constant to serve as
     * a switch case label.
     */
    private final int speechRequestCode = 100;
    public ArrayList<String> speechResults = new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    InterstitialAd interstitialAd;
    /**
     * Daily ceiling on characterCount. That running total adds the character length of each
     * trimmed submission, not a count of words.
     */
    int maxCharacterCount = 2000;
    UserPreferences prefs;
    /**
     * Persisted under the key wordCount although it counts characters. It is loaded in onCreate
     * and rewritten after each charge or refund.
     */
    int characterCount = 0;
    /**
     * The stored day stamp, kept under the key date. onCreate compares it with today to detect a
     * new day.
     */
    String savedDate = "";
    String today = "";
    /**
     * Read once when the activity object is built, so a session that runs past midnight keeps the
     * old day until the activity is created again.
     */
    long startTime = System.currentTimeMillis();
    /**
     * Formats the month abbreviation, day and year without a time. It uses the default locale, so
     * the stored string depends on the device language.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd,yyyy");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hindi_to_english_translator);
        ButterKnife.bind(this);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intestial_ad_unit_id));

        // Closing the ad finishes the activity, so showing the ad also ends this screen once the
        // user dismisses it.
        interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                HindiToEnglishTranslator.this.finish();
            }
        });

        // Loading starts early so that isLoaded can be true by the time the user leaves. Until
        // then showAd does nothing.
        loadAd();
        AppUtils.hideKeyboard(HindiToEnglishTranslator.this);
        // Lets a long translation scroll inside the text view.
        tvMeaning.setMovementMethod(new ScrollingMovementMethod());

        prefs = UserPreferences.getInstance(this);
        savedDate = prefs.getString("date", "");
        characterCount = prefs.getInt("wordCount", 0);
        // The total restored from preferences is only valid for the day it was saved, so the date
        // check below must run before any charge.
        today = dateFormat.format(startTime);
        // the word counter is reset once per day
        if (!savedDate.equals(today)) {
            characterCount = 0;
            prefs.putInt("wordCount", characterCount);
            prefs.putString("date", today);
        }
        // Built from the layout resource devanagarikeyboard1.
        keyboard = new Keyboard(HindiToEnglishTranslator.this, R.xml.devanagarikeyboard1);

        keyboardListener = new HindiKeyboardController.KeyboardCallback() {
            @Override
            public void onHide(KeyboardView kv) {
            }

            @Override
            public void onShow(View hideView, KeyboardView kv) {
            }
        };
        // The second call overrides the first, leaving the system soft keyboard hidden for this
        // window.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        keyboardHelper = new HindiKeyboardController(this, R.id.keyboardview, keyboardListener);
        // The system keyboard is dismissed first and the custom one is then shown for the edit
        // box. Any exception is swallowed so that onCreate still completes.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edtHindiText.getApplicationWindowToken(), 0);
            keyboardHelper.show(edtHindiText);
        } catch (Exception e) {
        }
        edtHindiText.setOnTouchListener(this);
        // Hidden again right away, so the screen opens with no keyboard until the user touches the
        // edit box.
        keyboardHelper.hide();
        // Touching the outer layout hides both keyboards. Returning false lets the touch carry on
        // to normal handling.
        rlHindiToEnglishTranslator.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardHelper.hide();
                AppUtils.hideKeyboard(HindiToEnglishTranslator.this);
                return false;
            }
        });

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTranslateClicked();
            }
        });

        rlCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyHindiText();
            }
        });

        rlEnglishCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyTranslatedText();
            }
        });

        rlPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pasteText();
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTranslation();
            }
        });

        rlVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speech recognition is only offered with a connection. Otherwise the no-internet
                // dialog is shown.
                if (AppUtils.isNetworkAvailable(HindiToEnglishTranslator.this)) {
                    startSpeechRecognition();
                } else {
                    AppUtils.showNoInternetDialog(HindiToEnglishTranslator.this);
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAd();
                finish();
            }
        });

    }

    /**
     * Asks the platform speech recognizer for free-form speech in the language tag hi. The reply
     * comes back through onActivityResult under speechRequestCode.
     */
    private void startSpeechRecognition() {
        Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "hi");
        speechIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.saysomethinginhindi));
        startActivityForResult(speechIntent, speechRequestCode);
    }

    /**
     * Sends the raw edit-box text with lang set to hi-en and queues the call. Until the callback
     * runs, tvMeaning and translatedText keep their previous values. Retrofit delivers the
     * callback on the main thread on Android, so the views are set directly.
     */
    private void translateWord() {
        hindiText = edtHindiText.getText().toString();
        ApiInterfaceForEnHiTranslator apiInterface = ServiceGeneratorForEnHiTranslator.createService(ApiInterfaceForEnHiTranslator.class);
        Map<String, Object> params = new HashMap<>();
        params.put("lang", "hi-en");
        params.put("text", hindiText);
        Call<TranslatorResponse> call = apiInterface.getDetails(params);
        call.enqueue(new Callback<TranslatorResponse>() {
            @Override
            public void onResponse(Call<TranslatorResponse> call, Response<TranslatorResponse> response) {
                TranslatorResponse details = response.body();
                // When response.isSuccessful() holds and the text list is non-empty, only the first entry is
                // shown and kept in translatedText for copy and share. An empty list shows the
                // no-match text and empties translatedText.
                if (response.isSuccessful() && details.getText() != null) {
                    if (details.getText().size() > 0) {
                        translatedText = details.getText().get(0);
                        tvMeaning.setText(translatedText);
                    } else {
                        translatedText = "";
                        tvMeaning.setText("Oops Sorry No match Found!");
                    }
                }
                // A reply outside the 2xx range only shows a toast and leaves the earlier
                // translation on screen.
                if (!response.isSuccessful()) {
                    Toast.makeText(HindiToEnglishTranslator.this, "No Data Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TranslatorResponse> call, Throwable t) {
                // Network or parsing failures also only toast. The characters already added in
                // onTranslateClicked stay in the total.
                Toast.makeText(HindiToEnglishTranslator.this, "No Data Found", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies the current edit-box text, which may differ from the text last sent, to the
     * clipboard. Empty input only shows a toast.
     */
    private void copyHindiText() {
        hindiText = edtHindiText.getText().toString();
        AppUtils.hideKeyboard(HindiToEnglishTranslator.this);
        if (!hindiText.equals("") && hindiText != null) {
            //Copy
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copy Your Word", hindiText);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(HindiToEnglishTranslator.this, "Copy :" + hindiText, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(HindiToEnglishTranslator.this, "You don't have a word to copy", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares the pair as hindiText, a colon, translatedText and then an app page address built
     * from the package name. hindiText is whatever was last read from the box, so it can differ
     * from the text that produced translatedText.
     */
    private void shareTranslation() {
        AppUtils.hideKeyboard(HindiToEnglishTranslator.this);
        if (!translatedText.equals("") && translatedText != null) {
            final Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, hindiText + ":" + translatedText + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, "Share Word"));
        } else {
            Toast.makeText(HindiToEnglishTranslator.this, "You don't have word to Share", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends the clipboard text to the end of the existing input instead of replacing it, then
     * moves the cursor to the end. An empty clipboard appends nothing.
     */
    private void pasteText() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
        hindiText = edtHindiText.getText().toString();
        CharSequence clipText = clipboard.getText();
        edtHindiText.setText(hindiText + (clipText != null ? clipText : ""));
        edtHindiText.setSelection(edtHindiText.getText().length());
    }

    /**
     * Works like copyHindiText but for the last translation, and refuses while translatedText is
     * empty.
     */
    private void copyTranslatedText() {
        AppUtils.hideKeyboard(HindiToEnglishTranslator.this);
        if (!translatedText.equals("") && translatedText != null) {
            //Copy
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copy Your Transleted Word", translatedText);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(HindiToEnglishTranslator.this, "Copy :" + translatedText, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(HindiToEnglishTranslator.this, "You don't have a word to copy", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Order matters here. The allowance is charged before the request is sent, and the request
     * only goes out when the new total stays within maxCharacterCount.
     */
    private void onTranslateClicked() {
        keyboardHelper.hide();
        AppUtils.hideKeyboard(HindiToEnglishTranslator.this);
        if (AppUtils.isNetworkAvailable(HindiToEnglishTranslator.this)) {
            if (validateInput()) {
                // Only the trimmed length is charged. For example, input of two spaces, then ab
                // cd, then one space trims to ab cd and adds 5, so inner spaces count but outer
                // ones do not.
                characterCount = characterCount + edtHindiText.getText().toString().trim().length();
                prefs.putInt("wordCount", characterCount);
                // Example: a total of 1998 plus a 5-character input gives 2003 > 2000. The charged
                // length is taken back off, the message reports the total, and nothing is sent. A
                // total of exactly 2000 still translates.
                if (characterCount > maxCharacterCount) {
                    characterCount = characterCount - edtHindiText.getText().toString().trim().length();
                    prefs.putInt("wordCount", characterCount);
                    // The message reports the total after the refund and the rejected length,
                    // joined from three string resources.
                    showMessage(getString(R.string.starting_title) + " " + characterCount + " " + getString(R.string
                            .middel_title) + " " + edtHindiText.getText().toString().trim().length() + " " + getString(R.string
                            .lastForhindi));
                } else {
                    translateWord();
                }
            }
        } else
            AppUtils.showNoInternetDialog(HindiToEnglishTranslator.this);
    }

    /**
     * Removes every whitespace character before checking, so input made only of spaces or newlines
     * fails and sets an error on the field. The stripped copy is left in hindiText.
     */
    private boolean validateInput() {
        boolean valid = true;
        hindiText = edtHindiText.getText().toString();
        hindiText = hindiText.replaceAll("\\s","");
        if (hindiText.length() < 1) {
            edtHindiText.setError("Please Enter any word");
            valid = false;
        }

        return valid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the speech request is handled. Other request codes fall through without effect.
        switch (requestCode) {
            case speechRequestCode:
                // Only the first recognizer hypothesis is used, and it replaces the edit-box text
                // rather than being added to it. A cancelled recognition leaves the box unchanged.
                if (resultCode == RESULT_OK && data != null) {
                    speechResults = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    hindiText = speechResults.get(0);
                    edtHindiText.setText(hindiText);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The first Back press closes the custom keyboard if it is open. A later press leaves the
        // screen, showing the ad first if one has loaded.
        if (keyboardHelper.isVisible()) {
            keyboardHelper.hide();
        } else {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_UP is acted on. Other actions return false, so the edit box still handles
        // presses and moves itself.
        final int action = event.getAction();

        boolean result = false;
        switch (action) {
            case MotionEvent.ACTION_UP:
                // Toggles the keyboard. A tap while the custom keyboard is up hides it; otherwise
                // the system keyboard is dismissed and the custom one is shown. Both branches
                // return true even if an exception is caught, which consumes the release.
                if (keyboardHelper.isVisible()) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtHindiText.getWindowToken(), 0);
                    try {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        keyboardHelper.hide();
                        result = true;
                    } catch (Exception e) {
                        result = true;
                    }

                } else {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtHindiText.getWindowToken(), 0);
                    try {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        keyboardHelper.show(view);
                        // Puts the cursor at the end so that keys from the custom keyboard append
                        // to the existing text.
                        edtHindiText.setSelection(edtHindiText.getText().toString().length());
                        edtHindiText.requestFocus();
                        result = true;
                    } catch (Exception e) {
                        result = true;
                    }
                }
                break;
        }
        return result;
    }

    /**
     * Does nothing if loading has not finished or has failed.
     */
    private void showAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Builds a request that registers one test device ID, then starts an asynchronous load.
     * isLoaded stays false until the load completes.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        interstitialAd.loadAd(adRequest);
    }
}

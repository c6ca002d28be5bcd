/*
 * Shows today's date, a word with its meaning, and an English and a Hindi sentence, each of which
 * can be shared as plain text. If a word is stored in the ENGLISH_HINDI_CONVERTER preferences,
 * onCreate shows the cached values; otherwise it fetches them. It also fetches again when the
 * stored date differs from today's formatted date. fetchSentence stores the word, both sentences
 * and the date, then fills the views. Back and the back icon both return to MainActivity, showing
 * a loaded interstitial on the way.
 */
package com.caldara.convertor.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldara.convertor.R;
import com.caldara.convertor.custom.CustomTextView;
import com.caldara.convertor.util.AppUtils;
import com.caldara.convertor.modelclass.SentenceResponse;
import com.caldara.convertor.rest.ApiinterfaceForSentence;
import com.caldara.convertor.rest.ServicegeneratorforSentence;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;

public class SentenceOfTheDayActivity extends BaseActivity {

    @BindView(R.id.tvCurrentDate)
    CustomTextView tvCurrentDate;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvword)
    CustomTextView tvword;
    @BindView(R.id.shareword)
    ImageView ivshareword;
    @BindView(R.id.tvEnglishSentence)
    CustomTextView tvEnglishSentence;
    @BindView(R.id.tvHindiSentence)
    CustomTextView tvHindiSentence;
    @BindView(R.id.shareSentence)
    ImageView ivshareSentence;
    /**
     * Values shown and shared, filled from preferences or by the last fetch. They stay empty until
     * one of those happens.
     */
    String currentDate = "";
    String englishSentence = "";
    String hindiSentence = "";
    String word = "";
    String meaning = "";
    /**
     * Taken when the object is built. onCreate formats it as today's date, so a screen left open
     * past midnight keeps the earlier date.
     */
    long startTime;
    /**
     * Uses the default locale. Days are compared as these formatted strings.
     */
    SimpleDateFormat dateFormat;
    /**
     * Read from preferences in onCreate. An empty string means the key was never stored.
     */
    String savedHindiSentence = "";
    String savedEnglishSentence = "";
    String savedWord = "";
    String savedDate = "";
    RelativeLayout adsLayout;
    boolean notificationEnabled;
    AdView adView;
    InterstitialAd interstitialAd;

    public SentenceOfTheDayActivity() {
        startTime = System.currentTimeMillis();
        dateFormat = new SimpleDateFormat("MMM dd,yyyy");
    }

    /**
     * Shares "word :" and the word, then "Meaning :" and the meaning, each on its own line, then a
     * store link built from this package name, all through a chooser.
     */
    private void shareWord(String word, String meaning) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "word :" + word + "\nMeaning :" + meaning + "\n" + "https://play.google.com/store/apps/details?id=" + this.getPackageName());
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share Word"));
    }

    /**
     * Works like shareWord, but puts the two sentences on separate lines after "Sentence :". The
     * chooser title is also "Share Word".
     */
    private void shareSentence(String sentence1, String sentence2) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Sentence :" + sentence1 + "\n" + sentence2 + "\n" + "https://play.google.com/store/apps/details?id=" + this.getPackageName());
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share Word"));
    }

    /**
     * Writes one string under the key and commits synchronously, so the value is on disk before
     * the method returns.
     */
    private void saveWord(String key, String value) {
        SharedPreferences sharedPref = getSharedPreferences("ENGLISH_HINDI_CONVERTER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Performs the same write as saveWord.
     */
    private void saveDate(String key, String value) {
        SharedPreferences sharedPref = getSharedPreferences("ENGLISH_HINDI_CONVERTER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    private void saveEnglishSentence(String key, String value) {
        SharedPreferences sharedPref = getSharedPreferences("ENGLISH_HINDI_CONVERTER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    private void saveHindiSentence(String key, String value) {
        SharedPreferences sharedPref = getSharedPreferences("ENGLISH_HINDI_CONVERTER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, hindiSentence);
        editor.commit();
    }

    /**
     * Fetches the day's entry asynchronously. A body without the error flag is stored and then
     * shown. A null body changes nothing and shows no toast. An error flag or a network failure
     * shows "No Data Found".
     */
    private void fetchSentence() {

        ApiinterfaceForSentence sentenceApiInterface = ServicegeneratorforSentence.createService(ApiinterfaceForSentence.class);
        Call<SentenceResponse> call = sentenceApiInterface.getDetails();
        call.enqueue(new Callback<SentenceResponse>() {
            @Override
            public void onResponse(Call<SentenceResponse> call, Response<SentenceResponse> response) {
                SentenceResponse sentenceResponse = response.body();
                if (sentenceResponse != null) {
                    if (!sentenceResponse.getIsError()) {
                        englishSentence = sentenceResponse.getData().getKey_english();
                        hindiSentence = sentenceResponse.getData().getKey_hindi();
                        word = sentenceResponse.getData().getKey_word();
                        meaning = sentenceResponse.getData().getKey_meaning();
                        // Word and meaning are saved as one string joined by " : ", the same text
                        // put in tvword.
                        saveWord("word", word + " : " + meaning);
                        saveEnglishSentence("englishsentence", englishSentence);
                        saveHindiSentence("hindisentence", hindiSentence);
                        // The date is stored only with a sentence, so a failed fetch is retried on
                        // the next opening.
                        saveDate("date", currentDate);
                        tvword.setText(word + " : " + meaning);
                        tvEnglishSentence.setText(englishSentence);
                        tvHindiSentence.setText(hindiSentence);
                    } else {
                        Toast.makeText(SentenceOfTheDayActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SentenceResponse> call, Throwable t) {
                Toast.makeText(SentenceOfTheDayActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        interstitialAd.loadAd(adRequest);

    }

    private void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * CLEAR_TOP reuses a MainActivity already in the stack and closes the activities above it. The
     * interstitial is shown if it has loaded, and this activity finishes either way.
     */
    private void goToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        showInterstitialAd();
        finish();
    }

    /**
     * Back always goes to MainActivity instead of using the default handling.
     */
    @Override
    public void onBackPressed() {
        goToMainActivity();
    }

    /**
     * One handler serves three views, told apart by id. Sharing uses the current fields, so it
     * sends empty text if neither the cache nor a fetch has filled them yet.
     */
    @OnClick({R.id.ivBack, R.id.shareword, R.id.shareSentence})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                goToMainActivity();
                break;
            case R.id.shareword:
                shareWord(word, meaning);
                break;
            case R.id.shareSentence:
                shareSentence(englishSentence, hindiSentence);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sentence_of_the_day);
        ButterKnife.bind(this);

        // Loaded once here. onAdClosed finishes the activity, which goToMainActivity also does
        // right after showing the ad.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intestial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        loadInterstitialAd();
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
        currentDate = dateFormat.format(startTime);
        tvCurrentDate.setText(currentDate);
        notificationEnabled = getSharedPreferences("ENGLISH_HINDI_CONVERTER", Context.MODE_PRIVATE).getBoolean("sentencenotification", false);
        savedWord = getSharedPreferences("ENGLISH_HINDI_CONVERTER", Context.MODE_PRIVATE).getString("word", "");
        savedEnglishSentence = getSharedPreferences("ENGLISH_HINDI_CONVERTER", Context.MODE_PRIVATE).getString("englishsentence", "");
        savedHindiSentence = getSharedPreferences("ENGLISH_HINDI_CONVERTER", Context.MODE_PRIVATE).getString("hindisentence", "");
        savedDate = getSharedPreferences("ENGLISH_HINDI_CONVERTER", Context.MODE_PRIVATE).getString("date", "");
        // A stored word means cached content exists, so it is shown at once without a network
        // call.
        if (!savedWord.equals("")) {
            tvword.setText(savedWord);
            tvEnglishSentence.setText(savedEnglishSentence);
            tvHindiSentence.setText(savedHindiSentence);
            // The word and its meaning are stored together as "word : meaning" (fetchSentence).
            String[] wordAndMeaning = savedWord.split(" : ", 2);
            // Limit 2 keeps any later " : " inside the meaning. For example, "run : to go : fast"
            // gives "run" and "to go : fast".
            word = wordAndMeaning[0];
            meaning = wordAndMeaning[1];
            englishSentence = savedEnglishSentence;
            hindiSentence = savedHindiSentence;

        } else {
            // With no cache and no network, nothing is fetched and the views keep their layout
            // text.
            if (AppUtils.isNetworkAvailable(this)) {
                fetchSentence();
            } else {
                AppUtils.showNoInternetDialog(this);
            }
        }

        // Refresh the cached sentence once the day has changed.
        if ((!currentDate.equals(savedDate)) && (!savedDate.equals(""))) {
            // The cached views stay on screen until this fetch replaces them. No network check is
            // made here, so when offline the failure toast appears.
            fetchSentence();
        }

    }
}

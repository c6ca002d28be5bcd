/*
 * Binds the home tiles with ButterKnife, then installs the dictionary at most once and loads a
 * banner. Every tile goes through one onClick, which maps the tapped view id to a screen. Only the
 * two dictionary tiles pass a language extra. Installation depends on a stored flag and on the
 * storage permission. Without the permission, it is skipped and tried again at the next creation.
 * After an IOException the flag stays unset, so the next creation also tries again.
 */
package com.caldara.convertor.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldara.convertor.R;
import com.caldara.convertor.database.DictionaryDatabaseHelper;
import com.caldara.convertor.prefs.UserPreferences;
import com.caldara.convertor.util.AdLoader;
import com.caldara.convertor.util.AppConfig;
import com.caldara.convertor.util.AppUtils;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

/**
 * Home screen: one tile per feature. The first start with storage access installs the bundled
 * dictionary.
 */
public class MainActivity extends BaseActivity {

    /**
     * These fields are bound to the layout by ButterKnife.bind in onCreate and are null before
     * that call.
     */
    @BindView(R.id.iv_En_Hi_dictionary)
    ImageView ivEnHiDictionary;
    @BindView(R.id.rl_En_Hi_Dictionary)
    RelativeLayout rlEnHiDictionary;
    @BindView(R.id.iv_En_Hi_Translator)
    ImageView ivEnHiTranslator;
    @BindView(R.id.rl_En_Hi_Translator)
    RelativeLayout rlEnHiTranslator;
    @BindView(R.id.iv_Word_Of_The_Day)
    ImageView ivWordOfTheDay;
    @BindView(R.id.rl_Word_of_The_Day)
    RelativeLayout rlWordOfTheDay;
    @BindView(R.id.iv_Favourite)
    ImageView ivFavourite;
    @BindView(R.id.rl_Favourite)
    RelativeLayout rlFavourite;
    @BindView(R.id.iv_Hi_En_dictionary)
    ImageView ivHiEnDictionary;
    @BindView(R.id.rl_Hi_En_Dictonary)
    RelativeLayout rlHiEnDictonary;
    @BindView(R.id.iv_Hi_En_Translator)
    ImageView ivHiEnTranslator;
    @BindView(R.id.rl_Hi_En_Translator)
    RelativeLayout rlHiEnTranslator;
    @BindView(R.id.iv_Sentence_Of_The_Day)
    ImageView ivSentenceOfTheDay;
    @BindView(R.id.rl_Sentence_of_The_Day)
    RelativeLayout rlSentenceOfTheDay;
    @BindView(R.id.iv_History)
    ImageView ivHistory;
    @BindView(R.id.rl_History)
    RelativeLayout rlHistory;
    @BindView(R.id.iv_Image_By_Search)
    ImageView ivImageBySearch;
    @BindView(R.id.rl_Image_By_Search)
    RelativeLayout rlImageBySearch;
    @BindView(R.id.ivPrivacyPolicy)
    ImageView ivPrivacyPolicy;
    @BindView(R.id.ivRateApp)
    ImageView ivRateApp;
    @BindView(R.id.ad_view)
    AdView adView;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come before anything that uses the bound fields, such as the banner load below.
        ButterKnife.bind(this);
        installDictionary();
        AdLoader.loadBannerAd(rlAds, adView);
    }

    /**
     * Extracts the bundled dictionary and copies it into the app's database, once: a later start
     * keeps the favourites and history stored in it. Waits for a start with storage access.
     */
    private void installDictionary() {
        UserPreferences preferences = UserPreferences.getInstance(this);
        // Returns early if the dictionary is already installed or write storage permission is
        // missing. In the second case the flag stays false, so a later start retries.
        if (preferences.getBoolean("dictionaryInstalled", false)
                || !AppUtils.hasAllPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        try {
            // The archive is extracted to AppConfig.dictionaryPath before copyDatabase runs. If
            // either step throws, the flag below is never set and the next start repeats both
            // steps.
            AppUtils.unzipDictionary("en_hi_dual_sqlite.zip", AppConfig.dictionaryPath, this);
            new DictionaryDatabaseHelper(this).copyDatabase();
            // Reached only when both the extraction and the copy finished without throwing.
            preferences.putBoolean("dictionaryInstalled", true);
        } catch (IOException e) {
            Log.e("dictionary", "Dictionary not installed", e);
        }
    }

    /**
     * The extra goes under DictionarySearchActivity's language key; a null extra sends nothing, as
     * for every screen except the two dictionaries.
     */
    private void open(Class<?> screen, String extra) {
        Intent intent = new Intent(this, screen);
        if (extra != null) {
            intent.putExtra(DictionarySearchActivity.EXTRA_LANGUAGE, extra);
        }
        startActivity(intent);
    }

    @OnClick({R.id.rl_En_Hi_Dictionary, R.id.rl_En_Hi_Translator, R.id.rl_Word_of_The_Day, R.id.rl_Favourite,
            R.id.rl_Hi_En_Dictonary, R.id.rl_Hi_En_Translator, R.id.rl_Sentence_of_The_Day, R.id.rl_History,
            R.id.rl_Image_By_Search, R.id.ivPrivacyPolicy, R.id.ivRateApp})
    public void onClick(View v) {
        // For example, the Hindi to English tile opens DictionarySearchActivity with "hindi",
        // which that screen reads as the Hindi direction. The rate icon shows a dialog instead of
        // opening a screen.
        switch (v.getId()) {
            case R.id.rl_En_Hi_Dictionary:
                open(DictionarySearchActivity.class, "eng");
                break;
            case R.id.rl_Hi_En_Dictonary:
                open(DictionarySearchActivity.class, "hindi");
                break;
            case R.id.rl_En_Hi_Translator:
                open(CaldaRaTranslator.class, null);
                break;
            case R.id.rl_Hi_En_Translator:
                open(HindiToEnglishTranslator.class, null);
                break;
            case R.id.rl_Word_of_The_Day:
                open(WordOfTheDayActivity.class, null);
                break;
            case R.id.rl_Favourite:
                open(FavouriteListActivity.class, null);
                break;
            case R.id.rl_Sentence_of_The_Day:
                open(SentenceOfTheDayActivity.class, null);
                break;
            case R.id.rl_History:
                open(HistoryActivity.class, null);
                break;
            case R.id.rl_Image_By_Search:
                open(SearchImageActivity.class, null);
                break;
            case R.id.ivPrivacyPolicy:
                open(PrivacyPolicyActivity.class, null);
                break;
            case R.id.ivRateApp:
                AppUtils.showRateDialog(this);
                break;
        }
    }

    /**
     * Back leaves home for the exit screen, which asks before the app closes.
     */
    @Override
    public void onBackPressed() {
        // finish is called so that home does not stay beneath the exit screen.
        startActivity(new Intent(this, ExitActivity.class));
        finish();
    }
}

/*
 * Robolectric tests for the home screen. They check that the first start installs the dictionary
 * and a later start keeps a favourite added since, and that after TestSupport.freshPreferences no
 * dictionary_en_hi database is created. They also check that extracting into a path that is a file
 * throws IOException, and that each tile starts its screen. The last tests cover the asset privacy
 * page and the rate dialog's store link with its web fallback. Started intents are read from the
 * Robolectric shadow instead of being launched.
 */
package com.caldara.convertor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.caldara.convertor.activities.CaldaRaTranslator;
import com.caldara.convertor.activities.DictionarySearchActivity;
import com.caldara.convertor.activities.ExitActivity;
import com.caldara.convertor.activities.FavouriteListActivity;
import com.caldara.convertor.activities.HindiToEnglishTranslator;
import com.caldara.convertor.activities.HistoryActivity;
import com.caldara.convertor.activities.MainActivity;
import com.caldara.convertor.activities.PrivacyPolicyActivity;
import com.caldara.convertor.activities.SearchImageActivity;
import com.caldara.convertor.activities.SentenceOfTheDayActivity;
import com.caldara.convertor.activities.WordOfTheDayActivity;
import com.caldara.convertor.database.DictionaryDatabaseHelper;
import com.caldara.convertor.modelclass.HistoryData;
import com.caldara.convertor.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The dictionary install, the home tiles, the privacy page and the rate dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void firstStartInstallsTheDictionaryOnceAndLaterStartsKeepFavourites() throws Exception {
        MainActivity home = TestSupport.startHome();
        DictionaryDatabaseHelper database = new DictionaryDatabaseHelper(home);
        // Finding the Hindi meaning of "book" shows the dictionary is in place after the first
        // start.
        assertEquals("किताब", database.findHindiByEnglish("book"));

        // A second MainActivity start must not replace the database, or the favourite inserted
        // here would be gone.
        database.insertFavourite(new HistoryData("Favourite", "book", "किताब", "Dec 16,2026", "eng", 1));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, database.getFavourites().size());
    }

    @Test
    public void noStorageAccessInstallsNothing() throws Exception {
        TestSupport.freshPreferences();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(!home.getDatabasePath("dictionary_en_hi").exists());
    }

    @Test
    public void anExtractionThatFailsReachesTheCaller() throws Exception {
        MainActivity home = TestSupport.startHome();
        // A temp file stands where a folder is expected, so writing under path + "/" fails, and
        // the IOException must reach the caller.
        java.io.File notAFolder = java.io.File.createTempFile("dic", null);
        notAFolder.deleteOnExit();
        org.junit.Assert.assertThrows(java.io.IOException.class, () ->
                AppUtils.unzipDictionary("en_hi_dual_sqlite.zip", notAFolder.getPath() + "/", home));
    }

    /**
     * The tap only records the started intent on the shadow, so each click returns the intent for
     * that tile.
     */
    private Intent click(MainActivity home, int id) throws Exception {
        TestSupport.tap(home.findViewById(id));
        return shadowOf(home).getNextStartedActivity();
    }

    private void assertOpens(MainActivity home, int id, Class<? extends Activity> screen) throws Exception {
        assertEquals(screen.getName(), click(home, id).getComponent().getClassName());
    }

    @Test
    public void tilesOpenTheirScreensAndBackOpensTheExitScreen() throws Exception {
        MainActivity home = TestSupport.startHome();
        // The ad stand-in never loads, so the banner stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.rlAds).getVisibility());

        // Both dictionary tiles open the search screen, told apart by the EXTRA_LANGUAGE value
        // "eng" or "hindi".
        assertEquals("eng", click(home, R.id.rl_En_Hi_Dictionary).getStringExtra(DictionarySearchActivity.EXTRA_LANGUAGE));
        assertEquals("hindi", click(home, R.id.rl_Hi_En_Dictonary).getStringExtra(DictionarySearchActivity.EXTRA_LANGUAGE));
        assertOpens(home, R.id.rl_En_Hi_Translator, CaldaRaTranslator.class);
        assertOpens(home, R.id.rl_Hi_En_Translator, HindiToEnglishTranslator.class);
        assertOpens(home, R.id.rl_Word_of_The_Day, WordOfTheDayActivity.class);
        assertOpens(home, R.id.rl_Favourite, FavouriteListActivity.class);
        assertOpens(home, R.id.rl_Sentence_of_The_Day, SentenceOfTheDayActivity.class);
        assertOpens(home, R.id.rl_History, HistoryActivity.class);
        assertOpens(home, R.id.rl_Image_By_Search, SearchImageActivity.class);
        assertOpens(home, R.id.ivPrivacyPolicy, PrivacyPolicyActivity.class);

        home.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void privacyPolicyShowsTheAssetPage() throws Exception {
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        WebView page = privacy.findViewById(R.id.wvHtml);
        // The web view loads the bundled asset by its file URL, and opening it from the assets
        // confirms the file exists.
        assertEquals("file:///android_asset/fusionfox.html", shadowOf(page).getLastLoadedUrl());
        assertNotNull(privacy.getAssets().open("fusionfox.html"));
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheWebListing() throws Exception {
        MainActivity home = TestSupport.startHome();
        // Rate shows a dialog; its rate button dismisses it and opens the market link for this
        // package.
        click(home, R.id.ivRateApp);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvRate).performClick();
        assertTrue(!dialog.isShowing());
        Uri store = shadowOf(home).getNextStartedActivity().getData();
        assertEquals("market://details?id=com.caldara.convertor", store.toString());

        // No store app: the market link can't be opened, the web listing is.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.caldara.convertor"));
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(browser, new android.content.pm.ResolveInfo());
        click(home, R.id.ivRateApp);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRate).performClick();
        assertEquals(browser.getData(), shadowOf(home).getNextStartedActivity().getData());
    }
}

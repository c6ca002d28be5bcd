/*
 * Checks the sentence-of-the-day screen against the stub server's sentences.tsv. It works out
 * today's row the same way the server does, opens the screen and compares three things: the shown
 * text, the strings cached in SharedPreferences and the text of the share intents. setUp starts
 * the loopback server, or reuses it, and points the app's URL settings at it. It also drops the
 * preferences singleton, so each test reads the file afresh. The tests cover a first fetch from
 * the home tile, a same-day cache against a stale one, and a failed fetch that leaves the stored
 * date alone so the next opening tries again.
 */
package com.caldara.convertor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.caldara.convertor.activities.MainActivity;
import com.caldara.convertor.activities.SentenceOfTheDayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The sentence of the day, fetched once a day from the sentence server and cached.
 */
@RunWith(RobolectricTestRunner.class)
public class SentenceOfTheDayTest {


    /**
     * Formatted once, when the class loads, in the pattern the screen shows and stores: a
     * three-letter month, a two-digit day, a comma and the year, with no space after the comma.
     * The cached entries are compared against this exact string.
     */
    private static final String TODAY = new SimpleDateFormat("MMM dd,yyyy").format(new Date());
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.freshPreferences();
        // The sentence cache lives in this preferences file. It is read directly, so the
        // assertions see the raw strings stored under "word", "englishsentence", "hindisentence"
        // and "date".
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ENGLISH_HINDI_CONVERTER", Context.MODE_PRIVATE);
    }

    /** Today's line of sentences.tsv, picked as the server picks it: english, hindi, word, meaning. */
    private static String[] todaysLine() throws Exception {
        // Blank lines and lines starting with "#" are not rows, so they must not count towards the
        // modulo below. Each column is trimmed and NFC-normalised, so Devanagari compares equal to
        // what the app shows whichever composition the file uses.
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/server/sentences.tsv"), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] cols = line.split("\t");
            for (int i = 0; i < cols.length; i++) cols[i] = Normalizer.normalize(cols[i].trim(), Normalizer.Form.NFC);
            rows.add(cols);
        }
        // The day of the year modulo the row count picks the line. For example, with 40 rows, day
        // 45 gives 45 % 40 = 5, the sixth row. With no rows, the modulo by zero throws.
        return rows.get(LocalDate.now().getDayOfYear() % rows.size());
    }

    private static String text(Activity a, int id) {
        // Returns an empty string until a reply fills the view; the waits below rely on that.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String sharedText(Activity a, int shareButton) throws Exception {
        // The tap goes through TestSupport.tap so the debounced click listener accepts it. The app
        // must then have started a chooser that wraps an ACTION_SEND, whose text extra is
        // returned. Each call consumes one started intent, so it must follow exactly one share
        // tap.
        TestSupport.tap(a.findViewById(shareButton));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void homeTileFetchesTodaysSentenceCachesItAndSharesIt() throws Exception {
        String[] s = todaysLine();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the tile only records the intent it starts. The screen is then built from that
        // intent, so whatever the intent carries reaches it.
        TestSupport.tap(home.findViewById(R.id.rl_Sentence_of_The_Day));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SentenceOfTheDayActivity.class.getName(), open.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(SentenceOfTheDayActivity.class, open).setup().get();

        // The reply arrives on another thread, so the looper is run until tvword is no longer
        // empty.
        TestSupport.waitFor(() -> !text(screen, R.id.tvword).isEmpty());
        assertEquals(TODAY, text(screen, R.id.tvCurrentDate));
        // The word and its meaning are joined as "word : meaning", with a space on each side of
        // the colon. The same combined string is what gets cached under "word" below.
        assertEquals(s[2] + " : " + s[3], text(screen, R.id.tvword));
        assertEquals(s[0], text(screen, R.id.tvEnglishSentence));
        assertEquals(s[1], text(screen, R.id.tvHindiSentence));

        assertEquals(s[2] + " : " + s[3], prefs.getString("word", null));
        assertEquals(s[0], prefs.getString("englishsentence", null));
        assertEquals(s[1], prefs.getString("hindisentence", null));
        assertEquals(TODAY, prefs.getString("date", null));

        // The shares put no space after the colon: "word :" and "Meaning :". Each part ends with a
        // newline; startsWith leaves room for whatever the app appends after them.
        assertTrue(sharedText(screen, R.id.shareword).startsWith("word :" + s[2] + "\nMeaning :" + s[3] + "\n"));
        assertTrue(sharedText(screen, R.id.shareSentence).startsWith("Sentence :" + s[0] + "\n" + s[1] + "\n"));
    }

    @Test
    public void sameDayShowsTheCacheAndAnotherDayFetchesAgain() throws Exception {
        String[] s = todaysLine();
        // Seeds a cache dated today. A screen opened now must show these strings and send no
        // request.
        prefs.edit().putString("word", "cached : कैश").putString("englishsentence", "Cached sentence.")
                .putString("hindisentence", "कैश किया वाक्य।").putString("date", TODAY).commit();
        Activity sameDay = Robolectric.buildActivity(SentenceOfTheDayActivity.class).setup().get();

        // A past date marks the cache as stale, so the next screen fetches and overwrites all four
        // entries.
        prefs.edit().putString("date", "Jan 01,2000").commit();
        Activity nextDay = Robolectric.buildActivity(SentenceOfTheDayActivity.class).setup().get();
        // When this condition holds, the main looper has already delivered every reply that has
        // arrived. A reply meant for the same-day screen would have reached it by now too, which
        // is what the assertions below depend on.
        TestSupport.waitFor(() -> text(nextDay, R.id.tvword).equals(s[2] + " : " + s[3]));
        assertEquals(s[0], text(nextDay, R.id.tvEnglishSentence));
        assertEquals(s[1], text(nextDay, R.id.tvHindiSentence));
        assertEquals(s[2] + " : " + s[3], prefs.getString("word", null));
        assertEquals(s[0], prefs.getString("englishsentence", null));
        assertEquals(s[1], prefs.getString("hindisentence", null));
        assertEquals(TODAY, prefs.getString("date", null));

        // The same-day screen asked nothing: the reply that reached the other one never reached it.
        assertEquals("cached : कैश", text(sameDay, R.id.tvword));
        // The English and Hindi sentences are both shown straight from the cache, with no reply
        // applied on top.
        assertEquals("Cached sentence.", text(sameDay, R.id.tvEnglishSentence));
        assertEquals("कैश किया वाक्य।", text(sameDay, R.id.tvHindiSentence));
        // Its shares carry what it shows.
        assertTrue(sharedText(sameDay, R.id.shareword).startsWith("word :cached\nMeaning :कैश\n"));
        // The sentence share has the English after "Sentence :" and the Hindi on the next line.
        // The cached word is split back at " : " for the word share: "cached : कैश" becomes the
        // word "cached" and the meaning "कैश".
        assertTrue(sharedText(sameDay, R.id.shareSentence).startsWith("Sentence :Cached sentence.\nकैश किया वाक्य।\n"));
    }

    @Test
    public void aFailedFetchOnANewDayIsRetriedOnTheNextOpening() throws Exception {
        // Only a word and a past date are seeded. The past date is enough to force a fetch when
        // the screen opens.
        prefs.edit().putString("word", "cached : कैश").putString("date", "Jan 01,2000").commit();
        // While stopped, requests to the server fail. finally brings it back on the same port, so
        // the URLs already set stay valid for the rest of the run.
        TestSupport.stopServer();
        try {
            Robolectric.buildActivity(SentenceOfTheDayActivity.class).setup();
            // A failed fetch is reported with this toast rather than by a change to the views.
            TestSupport.waitFor(() -> "No Data Found".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TestSupport.startServer();
        }
        // The stored date does not advance when the fetch fails. That is what lets the next
        // opening treat the cache as stale and try again.
        assertEquals("Jan 01,2000", prefs.getString("date", null));

        String[] s = todaysLine();
        Activity again = Robolectric.buildActivity(SentenceOfTheDayActivity.class).setup().get();
        TestSupport.waitFor(() -> text(again, R.id.tvword).equals(s[2] + " : " + s[3]));
        // Only a successful fetch stamps today's date.
        assertEquals(TODAY, prefs.getString("date", null));
    }
}

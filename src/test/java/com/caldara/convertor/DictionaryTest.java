/*
 * Robolectric tests that drive the dictionary screens end to end. Each test either goes from the
 * home screen through the search screen or builds ResultActivity directly from an intent carrying
 * a "word" or "hindiword" extra. The tests then check the meaning and details pages, the page
 * speech engines, the favourite star, and the favourites and history lists against what
 * DictionaryDatabaseHelper reads back. The helpers share the home activity, a database helper
 * built on it and the controller of the last opened result screen. History saving is the static
 * AppConfig.saveHistory flag, which a test switches on and the @After step switches off.
 */
package com.caldara.convertor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldara.convertor.activities.DictionarySearchActivity;
import com.caldara.convertor.activities.FavouriteListActivity;
import com.caldara.convertor.activities.HistoryActivity;
import com.caldara.convertor.activities.MainActivity;
import com.caldara.convertor.activities.ResultActivity;
import com.caldara.convertor.database.DictionaryDatabaseHelper;
import com.caldara.convertor.modelclass.HistoryData;
import com.caldara.convertor.util.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;

/**
 * Dictionary search both ways, results with the favourite star, the favourites list and the
 * history.
 */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    private MainActivity home;
    private DictionaryDatabaseHelper database;
    /**
     * Controller of the most recently opened result screen, kept so a test can drive that screen's
     * lifecycle through to destroy.
     */
    private ActivityController<ResultActivity> opened;

    /**
     * The database helper is built on home's context, so it reads the same database that the
     * screens write and the assertions compare against.
     */
    @Before
    public void install() throws Exception {
        home = TestSupport.startHome();
        database = new DictionaryDatabaseHelper(home);
    }

    /**
     * AppConfig.saveHistory is static and outlives the test instance; resetting it stops one
     * test's switch from making later tests record history.
     */
    @After
    public void historyOff() throws Exception {
        AppConfig.saveHistory = false;
    }

    /**
     * Opens the search screen from its home tile, types, and picks the suggestion.
     */
    private Intent search(int tile, String typed, String suggestion) throws Exception {
        // The tap only records the started intent, so the search screen is built from that intent
        // to keep its extras, such as the language chosen by the tile.
        TestSupport.tap(home.findViewById(tile));
        DictionarySearchActivity search = Robolectric.buildActivity(DictionarySearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ((TextView) search.findViewById(R.id.edtWord)).setText(typed);
        // The adapter items are copied into a list so that indexOf can find the suggestion's
        // position; for "boo" the list must contain "book".
        ListView suggestions = search.findViewById(R.id.lvSuggestions);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < suggestions.getAdapter().getCount(); i++) {
            shown.add((String) suggestions.getAdapter().getItem(i));
        }
        int position = shown.indexOf(suggestion);
        // The message includes every shown suggestion, so a failure reports what the list actually
        // offered.
        assertTrue(shown + " holds " + suggestion, position >= 0);
        // performItemClick with a null view still runs the list's item listener at that position,
        // which is expected to start ResultActivity.
        suggestions.performItemClick(null, position, position);
        return shadowOf(search).getNextStartedActivity();
    }

    private ResultActivity open(Intent intent) {
        // setup runs create, start and resume; idling the main looper then runs posted work such
        // as fragment transactions, so the pages exist before they are looked up.
        opened = Robolectric.buildActivity(ResultActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return opened.get();
    }

    private View page(ResultActivity result, int page) {
        // Pages are told apart by the "page" argument each fragment carries: these tests use 0 for
        // the meaning page and 1 for the details page.
        for (Fragment fragment : result.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("page") == page) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + page);
    }

    /**
     * The page's own speech engine.
     */
    private android.speech.tts.TextToSpeech engine(ResultActivity result, int page) throws Exception {
        for (Fragment fragment : result.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("page") == page) {
                // The fragment's private textToSpeech field is read by reflection because the test
                // needs that exact engine instance to inspect what it spoke and whether it was
                // shut down.
                java.lang.reflect.Field engine = fragment.getClass().getDeclaredField("textToSpeech");
                engine.setAccessible(true);
                return (android.speech.tts.TextToSpeech) engine.get(fragment);
            }
        }
        throw new AssertionError("no page " + page);
    }

    private String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Builds the intent the search screen would send and skips the search: "word" carries English
     * input and "hindiword" carries Hindi input.
     */
    private Intent wordIntent(String extra, String word) {
        return new Intent(home, ResultActivity.class).putExtra(extra, word);
    }

    @Test
    public void englishWordFromSuggestionsShowsMeaningAndDetails() throws Exception {
        // Typing "boo" must offer "book", and picking it sends the word in the "word" extra.
        Intent intent = search(R.id.rl_En_Hi_Dictionary, "boo", "book");
        assertEquals("book", intent.getStringExtra("word"));
        ResultActivity result = open(intent);

        View meaning = page(result, 0);
        assertEquals(View.VISIBLE, meaning.findViewById(R.id.llMeaning).getVisibility());
        assertEquals("किताब", text(meaning, R.id.tvMeaningInHindi));
        // Both speaker icons speak through the same page engine, so its list holds the word first
        // and then the meaning, in click order.
        meaning.findViewById(R.id.ivSpeackWord).performClick();
        meaning.findViewById(R.id.ivSpeackMeaning).performClick();
        android.speech.tts.TextToSpeech engine = engine(result, 0);
        assertEquals("[book, किताब]", shadowOf(engine).getSpokenTextList().toString());

        View details = page(result, 1);
        assertEquals(View.VISIBLE, details.findViewById(R.id.llDetails).getVisibility());
        assertEquals("book(noun)", text(details, R.id.tvMainWord));
        // "-----" has exactly five characters, so a length above five rules out the placeholder
        // shown when there are no synonyms.
        assertTrue(text(details, R.id.tvSynonams).length() > 5);
        assertEquals("-----", text(details, R.id.tvAntonyms));

        // The pages' speech engines are released with the screen.
        opened.pause().stop().destroy();
        assertTrue(shadowOf(engine).isShutdown());
    }

    @Test
    public void hindiWordShowsTheEnglishMeaningWithItsDetails() throws Exception {
        // The Hindi tile's search sends its pick in "hindiword", and the meaning page then shows
        // the English word in the same text view used for Hindi meanings.
        Intent intent = search(R.id.rl_Hi_En_Dictonary, "पान", "पानी");
        assertEquals("पानी", intent.getStringExtra("hindiword"));
        ResultActivity result = open(intent);

        assertEquals("water", text(page(result, 0), R.id.tvMeaningInHindi));
        View details = page(result, 1);
        assertEquals("water(noun)", text(details, R.id.tvMainWord));
        assertEquals("-----", text(details, R.id.tvSynonams));
    }

    @Test
    public void emptyInputIsRefusedAndAnUnknownWordShowsTheNoMeaningPanel() throws Exception {
        TestSupport.tap(home.findViewById(R.id.rl_En_Hi_Dictionary));
        DictionarySearchActivity search = Robolectric.buildActivity(DictionarySearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TextView field = search.findViewById(R.id.edtWord);
        // Text made only of spaces counts as empty: an error is set on the field and no activity
        // is started.
        field.setText("   ");
        search.findViewById(R.id.btnSearch).performClick();
        assertEquals("Please Enter any word", field.getError().toString());
        assertEquals(null, shadowOf(search).getNextStartedActivity());

        // An unknown word still opens the result screen; both pages show the no-meaning panel and
        // the meaning panel is hidden.
        field.setText("qwerty");
        search.findViewById(R.id.btnSearch).performClick();
        ResultActivity result = open(shadowOf(search).getNextStartedActivity());
        for (int page = 0; page < 2; page++) {
            assertEquals(View.VISIBLE, page(result, page).findViewById(R.id.llNomeaningFound).getVisibility());
        }
        assertEquals(View.GONE, page(result, 0).findViewById(R.id.llMeaning).getVisibility());
    }

    /**
     * Identifies the star state by the drawable resource it was created from: star when the word
     * is not a favourite, staron when it is.
     */
    private int starOf(ResultActivity result) {
        ImageView star = page(result, 0).findViewById(R.id.ivFavorite);
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void starIsSetRestoredAndCleared() throws Exception {
        ResultActivity result = open(wordIntent("word", "book"));
        assertEquals(R.drawable.star, starOf(result));
        page(result, 0).findViewById(R.id.ivFavorite).performClick();
        assertEquals(R.drawable.staron, starOf(result));
        // The first tap stores a favourite row whose flag reads 1.
        assertEquals(1, database.getFavourites().get(0).getIsFavourite());

        // Reopening a fresh screen still shows staron, so the star state is restored from the
        // database and not from the previous screen.
        result = open(wordIntent("word", "book"));
        assertEquals(R.drawable.staron, starOf(result));
        page(result, 0).findViewById(R.id.ivFavorite).performClick();
        assertEquals(R.drawable.star, starOf(result));
        // Clearing the star keeps the row and sets its flag to 0 rather than deleting it.
        assertEquals(0, database.getFavourites().get(0).getIsFavourite());
        result = open(wordIntent("word", "book"));
        assertEquals(R.drawable.star, starOf(result));

        // Starred again: a second row stands for the word, and reopening keeps the star and the flag.
        page(result, 0).findViewById(R.id.ivFavorite).performClick();
        assertEquals(R.drawable.staron, starOf(open(wordIntent("word", "book"))));
        assertEquals(2, database.getFavourites().size());
        // Both rows read 1 afterwards, so starring again also set the earlier cleared row back to
        // 1.
        for (HistoryData row : database.getFavourites()) {
            assertEquals(1, row.getIsFavourite());
        }
    }

    @Test
    public void favouritesListStarredWordsOpensThemByLanguageAndDeletesSelected() throws Exception {
        // Stars an English word and then a Hindi one; each open builds a fresh result screen, and
        // the tap on its first page writes the row.
        page(open(wordIntent("word", "book")), 0).findViewById(R.id.ivFavorite).performClick();
        page(open(wordIntent("hindiword", "पानी")), 0).findViewById(R.id.ivFavorite).performClick();

        ActivityController<FavouriteListActivity> controller = Robolectric.buildActivity(FavouriteListActivity.class).setup();
        FavouriteListActivity favourites = controller.get();
        RecyclerView list = favourites.findViewById(R.id.rvFavourite);
        assertEquals(2, list.getAdapter().getItemCount());
        // Newest first: the Hindi word opens with the Hindi extra, the English one with "word".
        TestSupport.row(list, 0).itemView.performClick();
        assertEquals("पानी", shadowOf(favourites).getNextStartedActivity().getStringExtra("hindiword"));
        TestSupport.row(list, 1).itemView.performClick();
        assertEquals("book", shadowOf(favourites).getNextStartedActivity().getStringExtra("word"));
        // The speaker on the "book" row speaks its Hindi meaning through the engine the list
        // screen created last.
        TestSupport.row(list, 1).itemView.findViewById(R.id.ivSpeakHindi).performClick();
        assertEquals("किताब", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // Ticking one row shows the delete icon, and deleting removes only the ticked "book" row
        // from both the adapter and the database.
        TestSupport.row(list, 1).itemView.findViewById(R.id.cbSelect).performClick();
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.ivDelete).getVisibility());
        favourites.findViewById(R.id.ivDelete).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("पानी", database.getFavourites().get(0).getTvWord());
        assertEquals(1, database.getFavourites().size());

        // Every row ticked by hand ticks select-all too.
        TestSupport.row(list, 0).itemView.findViewById(R.id.cbSelect).performClick();
        assertTrue(((net.igenius.customcheckbox.CustomCheckBox) favourites.findViewById(R.id.cbDelete)).isChecked());
        // Deleting the last remaining row empties the database and shows the empty-list text.
        favourites.findViewById(R.id.ivDelete).performClick();
        assertEquals(0, database.getFavourites().size());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.tvNoWordsFound).getVisibility());

        // One speech engine however often the screen resumes, shut down with the screen.
        android.speech.tts.TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        controller.pause().resume().pause().stop().destroy();
        assertTrue(engine == ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertTrue(shadowOf(engine).isShutdown());
    }

    @Test
    public void historyListsLookedUpWordsOnlyWhileSavingIsOnAndDeletesSelected() throws Exception {
        // Before the flag is switched on, looking up "sun" stores no history row.
        open(wordIntent("word", "sun"));
        assertEquals(0, database.getHistory().size());
        AppConfig.saveHistory = true;
        open(wordIntent("word", "book"));
        open(wordIntent("hindiword", "पानी"));
        open(wordIntent("word", "qwerty"));

        TestSupport.tap(home.findViewById(R.id.rl_History));
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The history screen reuses the list id rvFavourite from the favourites layout.
        RecyclerView list = history.findViewById(R.id.rvFavourite);
        // There were three lookups with saving on but only two rows, so the unknown "qwerty" was
        // not recorded.
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 is the last word recorded, पानी, and it reopens with the Hindi extra.
        TestSupport.row(list, 0).itemView.performClick();
        assertEquals("पानी", shadowOf(history).getNextStartedActivity().getStringExtra("hindiword"));

        // Ticking row 1, "book", and deleting leaves only पानी in both the database and the list.
        TestSupport.row(list, 1).itemView.findViewById(R.id.cbSelect).performClick();
        history.findViewById(R.id.ivDelete).performClick();
        List<HistoryData> left = database.getHistory();
        assertEquals(1, left.size());
        assertEquals("पानी", left.get(0).getTvWord());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}

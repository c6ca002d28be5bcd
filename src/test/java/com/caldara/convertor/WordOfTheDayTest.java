/*
 * Covers the word-of-the-day flow. A connectivity broadcast starts NotificationGenerateService,
 * which stores a dictionary word under today's date and posts a notification that opens
 * WordOfTheDayActivity. Before each test, home is started with storage granted so the dictionary
 * is installed. A DictionaryDatabaseHelper on that activity then reads the rows and seeds them
 * directly. Later tests drive each row's speak, share, star and open actions, check stars across
 * pause and resume alongside the favourites table, and check how the select-all box and the delete
 * button behave.
 */
package com.caldara.convertor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldara.convertor.activities.FavouriteListActivity;
import com.caldara.convertor.activities.WordOfTheDayActivity;
import com.caldara.convertor.database.DictionaryDatabaseHelper;
import com.caldara.convertor.modelclass.HistoryData;
import com.caldara.convertor.modelclass.WordOfTheDayData;
import com.caldara.convertor.service.NotificationGenerateService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * The word of the day, stored by the service that a connectivity change starts, and its list;
 * with the select-all and delete rules of the lists.
 */
@RunWith(RobolectricTestRunner.class)
public class WordOfTheDayTest {

    /**
     * The same day pattern the service stores. SimpleDateFormat formats the long millisecond value
     * as a date.
     */
    private final String today = new SimpleDateFormat("MMM dd,yyyy").format(System.currentTimeMillis());
    private Application app;
    private DictionaryDatabaseHelper database;

    @Before
    public void install() throws Exception {
        // startHome installs the bundled dictionary. The helper uses that activity as its context,
        // so it reads the same database the app writes.
        database = new DictionaryDatabaseHelper(TestSupport.startHome());
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * A connectivity change, as Android broadcasts it, and the service it starts.
     */
    private NotificationGenerateService connectivityChange() {
        // The broadcast reaches the receiver once the looper runs. The service it starts is only
        // recorded, so it is built here from the recorded intent and given one start command with
        // flags 0 and start id 1.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationGenerateService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(NotificationGenerateService.class, started).create().startCommand(0, 1).get();
    }

    @Test
    public void connectivityChangeStoresOneWordForTodayAndNotifies() {
        NotificationGenerateService service = connectivityChange();
        // The service stops itself when its work is done.
        assertTrue(shadowOf(service).isStoppedBySelf());
        List<WordOfTheDayData> words = database.getWordOfTheDay(today);
        assertEquals(1, words.size());
        WordOfTheDayData word = words.get(0);
        // The stored meaning is the dictionary's Hindi for the stored word.
        assertEquals(word.getTvMeaning(), database.findHindiByEnglish(word.getTvWord()));

        List<Notification> notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, notifications.size());
        // The notification text joins the word and meaning with " : ".
        assertEquals(word.getTvWord() + " : " + word.getTvMeaning(),
                notifications.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification opens the list screen.
        assertEquals(WordOfTheDayActivity.class.getName(),
                shadowOf(notifications.get(0).contentIntent).getSavedIntent().getComponent().getClassName());

        connectivityChange();
        // A second change on the same day adds no second row.
        assertEquals(1, database.getWordsOfTheDay().size());
    }

    @Test
    public void listSpeaksSharesStarsAndOpensTheWord() {
        connectivityChange();
        WordOfTheDayData word = database.getWordOfTheDay(today).get(0);
        ActivityController<WordOfTheDayActivity> controller = Robolectric.buildActivity(WordOfTheDayActivity.class).setup();
        WordOfTheDayActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.rvWordOfTheDay);
        // row lays the list out at 1080×1920, so the row's view holder exists before its views are
        // read.
        View item = TestSupport.row(list, 0).itemView;
        assertEquals(word.getTvWord(), ((TextView) item.findViewById(R.id.tvWord)).getText().toString());
        assertEquals(today, ((TextView) item.findViewById(R.id.tvDate)).getText().toString());

        item.findViewById(R.id.ivSpeakWord).performClick();
        item.findViewById(R.id.ivSpeakMeaning).performClick();
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Both taps use the same TextToSpeech instance and are spoken in tap order, word first.
        assertEquals("[" + word.getTvWord() + ", " + word.getTvMeaning() + "]", shadowOf(speech).getSpokenTextList().toString());

        item.findViewById(R.id.ivShare).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is "Word:" then the word, a newline, "Meaning:" and the meaning.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Word:" + word.getTvWord() + "\nMeaning:" + word.getTvMeaning()));

        // The star survives the screen's next resume and shows in the favourites.
        item.findViewById(R.id.ivFavourite).performClick();
        // Pause and resume reload the list. The star must come back from storage, not from the old
        // row state.
        controller.pause().resume();
        assertEquals(R.drawable.staron, star(list, 0));
        FavouriteListActivity favourites = Robolectric.buildActivity(FavouriteListActivity.class).setup().get();
        // The starred word is listed once in the favourites screen.
        assertEquals(1, ((RecyclerView) favourites.findViewById(R.id.rvFavourite)).getAdapter().getItemCount());
        TestSupport.row(list, 0).itemView.findViewById(R.id.ivFavourite).performClick();
        // Clearing the star keeps the favourite row but sets its flag to 0.
        assertEquals(0, database.getFavourites().get(0).getIsFavourite());

        TestSupport.row(list, 0).itemView.performClick();
        // Tapping the row opens a screen with the word in the "word" extra.
        assertEquals(word.getTvWord(), shadowOf(screen).getNextStartedActivity().getStringExtra("word"));
    }

    private static int star(RecyclerView list, int position) {
        android.widget.ImageView star = TestSupport.row(list, position).itemView.findViewById(R.id.ivFavourite);
        // Tells the star states apart by the resource the drawable was created from: staron or
        // star.
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    private static void tapStar(RecyclerView list, int position, int times) {
        for (int i = 0; i < times; i++) {
            TestSupport.row(list, position).itemView.findViewById(R.id.ivFavourite).performClick();
        }
    }

    @Test
    public void starsBesideOtherFavouritesAreStoredAndKeptOnResume() {
        // Two words and two favourite rows. Only sun has a favourite row here, and it sits after
        // tree's.
        database.insertWordOfTheDay(new WordOfTheDayData("sun", "सूरज", "Dec 14,2026", 0));
        database.insertWordOfTheDay(new WordOfTheDayData("moon", "चाँद", "Dec 15,2026", 0));
        database.insertFavourite(new HistoryData("Favourite", "tree", "पेड़", "Dec 13,2026", "eng", 1));
        database.insertFavourite(new HistoryData("Favourite", "sun", "सूरज", "Dec 14,2026", "eng", 1));
        ActivityController<WordOfTheDayActivity> controller = Robolectric.buildActivity(WordOfTheDayActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.rvWordOfTheDay);
        // Newest first: moon, then sun, whose favourite row stands before another word's.
        assertEquals(R.drawable.staron, star(list, 1));
        // Showing the list leaves the stored favourite flags as they were.
        assertEquals(1, database.getFavourites().get(0).getIsFavourite());

        // moon has no favourite row: starred and cleared in one visit it stays cleared, starred it stays.
        tapStar(list, 0, 2);
        controller.pause().resume();
        // Two taps in one visit end cleared, and after the reload the star is still off.
        assertEquals(R.drawable.star, star(list, 0));
        tapStar(list, 0, 1);
        controller.pause().resume();
        // One tap stores the star, and it survives the reload.
        assertEquals(R.drawable.staron, star(list, 0));
        // sun cleared and starred again in one visit stays starred.
        tapStar(list, 1, 2);
        controller.pause().resume();
        assertEquals(R.drawable.staron, star(list, 1));
    }

    @Test
    public void selectAllThenDeleteEmptiesTheListAndUntickingSelectAllClearsTheRows() {
        database.insertWordOfTheDay(new WordOfTheDayData("sun", "सूरज", "Dec 14,2026", 0));
        database.insertWordOfTheDay(new WordOfTheDayData("moon", "चाँद", "Dec 15,2026", 0));
        WordOfTheDayActivity screen = Robolectric.buildActivity(WordOfTheDayActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvWordOfTheDay);
        View selectAll = screen.findViewById(R.id.cbDelete);
        View delete = screen.findViewById(R.id.ivDelete);
        // Delete is hidden until a row is ticked.
        assertEquals(View.GONE, delete.getVisibility());

        TestSupport.row(list, 0).itemView.findViewById(R.id.cbSelect).performClick();
        // Ticking one row shows both delete and the select-all box.
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.VISIBLE, selectAll.getVisibility());
        selectAll.performClick();
        // Ticking select-all twice leaves it unticked, which unticks every row and hides delete
        // again.
        selectAll.performClick();
        assertEquals(View.GONE, delete.getVisibility());
        assertTrue(!((android.widget.CheckBox) TestSupport.row(list, 0).itemView.findViewById(R.id.cbSelect)).isChecked());

        TestSupport.row(list, 1).itemView.findViewById(R.id.cbSelect).performClick();
        selectAll.performClick();
        // With select-all ticked, delete removes every word-of-the-day row from the database.
        delete.performClick();
        assertEquals(0, database.getWordsOfTheDay().size());
        // An empty list is replaced by the no-words message.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvNoWordsFound).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}

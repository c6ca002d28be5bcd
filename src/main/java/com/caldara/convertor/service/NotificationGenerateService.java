/*
 * Runs once for each start command: it opens the dictionary database and checks for a word of the
 * day stored under today's date string. If there is none, it picks a random word from all
 * dictionary words, stores it, and posts a notification whose tap opens WordOfTheDayActivity. A
 * missing dictionary surfaces as SQLException, which is logged and ends that start. In every case
 * the service then stops itself for that start id.
 */
package com.caldara.convertor.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.caldara.convertor.R;
import com.caldara.convertor.activities.WordOfTheDayActivity;
import com.caldara.convertor.database.DictionaryDatabaseHelper;
import com.caldara.convertor.modelclass.KeyHindiEnglishData;
import com.caldara.convertor.modelclass.WordOfTheDayData;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Random;

/**
 * Picks today's word of the day when none is stored yet, tells the user in a notification that
 * opens the word list, and stops itself.
 */
public class NotificationGenerateService extends Service {

    private static final String CHANNEL_ID = "word_of_the_day";
    private static final int NOTIFICATION_ID = 1;

    /**
     * Each start command does its work on the calling thread and then stops, so the service never
     * stays running between starts.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            storeWordOfTheDay();
        } catch (SQLException e) {
            // The dictionary is not installed yet; the next start tries again.
            Log.e("wordoftheday", "No dictionary", e);
        }
        // stopSelf(startId) stops the service only when this is the latest start it received, so a
        // newer pending start still runs; START_NOT_STICKY keeps the system from recreating the
        // service after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void storeWordOfTheDay() {
        DictionaryDatabaseHelper database = new DictionaryDatabaseHelper(this);
        // The same form as the dates the screens show and compare.
        String today = new SimpleDateFormat("MMM dd,yyyy").format(System.currentTimeMillis());
        // A row already stored for today's date string means the pick was made, so returning here
        // avoids picking and notifying again.
        if (!database.getWordOfTheDay(today).isEmpty()) {
            return;
        }
        List<KeyHindiEnglishData> words = database.getAllWords();
        // With no words, nextInt(0) would throw IllegalArgumentException, so the service returns
        // without storing or notifying.
        if (words.isEmpty()) {
            return;
        }
        // nextInt(size) gives an index from 0 to size - 1; with 5 words, any of the indices 0 to 4
        // can be chosen.
        KeyHindiEnglishData word = words.get(new Random().nextInt(words.size()));
        // The row is written before the notification is posted, so the screen opened by the tap
        // can already find today's word.
        database.insertWordOfTheDay(new WordOfTheDayData(word.getKeyEnglish(), word.getKeyHindi(), today, 0));
        showNotification(word.getKeyEnglish() + " : " + word.getKeyHindi());
    }

    private void showNotification(String text) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; creating a channel that already exists
        // has no effect, so doing it on every post is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Word of the day",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent for the word list and
        // refreshes it on each post.
        PendingIntent openList = PendingIntent.getActivity(this, 0, new Intent(this, WordOfTheDayActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("Word of the day")
                .setContentText(text)
                .setContentIntent(openList)
                .setAutoCancel(true);
        // The fixed id makes a later post replace the earlier notification instead of adding a
        // second one.
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}

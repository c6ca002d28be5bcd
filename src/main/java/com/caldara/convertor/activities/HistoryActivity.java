/*
 * Rebuilds the history list from the dictionary database each time the screen resumes and after
 * each delete. loadHistory does this: it replaces the list, clears the selection and makes a fresh
 * FavouriteAdapter whose callbacks read that same list by position. Checkbox callbacks collect
 * rows in selectedWords, and the delete button removes each one by id before reloading. Speech
 * goes through one TextToSpeech engine, created in onCreate and shut down in onDestroy.
 */
package com.caldara.convertor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldara.convertor.R;
import com.caldara.convertor.adapter.FavouriteAdapter;
import com.caldara.convertor.database.DictionaryDatabaseHelper;
import com.caldara.convertor.modelclass.HistoryData;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the words looked up before, newest first, in the favourites layout. A row opens its
 * result again; selected rows are deleted from the history.
 */
public class HistoryActivity extends BaseActivity implements TextToSpeech.OnInitListener {

    DictionaryDatabaseHelper database;
    ArrayList<HistoryData> historyWords = new ArrayList<>();
    /**
     * Rows checked since the last load; it is emptied on every reload, so it never holds rows from
     * an older list.
     */
    ArrayList<HistoryData> selectedWords = new ArrayList<>();
    FavouriteAdapter adapter;
    RecyclerView rvHistory;
    View ivDelete;
    View tvNoWordsFound;
    TextToSpeech tts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_list);
        ((TextView) findViewById(R.id.tvTitle)).setText("History");
        rvHistory = findViewById(R.id.rvFavourite);
        ivDelete = findViewById(R.id.ivDelete);
        tvNoWordsFound = findViewById(R.id.tvNoWordsFound);
        database = new DictionaryDatabaseHelper(this);
        // The activity is its own init listener, and onInit ignores the status it is given.
        tts = new TextToSpeech(this, this);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes each checked row by its id, then reloads once, so the list, the
                // selection and the delete button all match the database after every deletion.
                for (HistoryData item : selectedWords) {
                    database.deleteHistory(String.valueOf(item.getId()));
                }
                loadHistory();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume picks up words looked up on other screens since this one was last
        // shown.
        loadHistory();
    }

    private void loadHistory() {
        selectedWords.clear();
        // The list is replaced, not edited. The callbacks below read this field, so they always
        // index the list the current adapter shows.
        historyWords = database.getHistory();
        adapter = new FavouriteAdapter(historyWords, this) {
            @Override
            public void onSpeakEnglishClick(int position, View view) {
                speak(historyWords.get(position).getTvWord(), Locale.ENGLISH);
            }

            @Override
            public void onSpeakHindiClick(int position, View view) {
                // Speaks the meaning column, not the word, in a locale built from "hin" and "IND".
                speak(historyWords.get(position).getTvMeanig(), new Locale("hin", "IND", "variant"));
            }

            @Override
            public void onShareClick(int position, View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Word:" + historyWords.get(position).getTvWord() + "\n"
                        + "Meaning:" + historyWords.get(position).getTvMeanig());
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, "Share Word"));
            }

            @Override
            public void onItemClick(int position, View view) {
                // The row's language picks the extra, as in the favourites list.
                HistoryData item = historyWords.get(position);
                Intent intent = new Intent(HistoryActivity.this, ResultActivity.class);
                // A row whose language is "hindi" opens under "hindiword"; any other value opens
                // under "word". These are the keys DictionarySearchActivity uses.
                intent.putExtra("hindi".equals(item.getWhichLanguage()) ? "hindiword" : "word", item.getTvWord());
                startActivity(intent);
            }

            @Override
            public void onItemChecked(int position, boolean isChecked, HistoryData item) {
                if (isChecked) {
                    selectedWords.add(item);
                } else {
                    selectedWords.remove(item);
                }
                // The delete button shows only while at least one row is checked.
                ivDelete.setVisibility(selectedWords.isEmpty() ? View.GONE : View.VISIBLE);
            }
        };
        rvHistory.setAdapter(adapter);
        // A freshly loaded list has an empty selection, so the button stays hidden until a box is
        // checked.
        ivDelete.setVisibility(View.GONE);
        // Exactly one of the list and the empty message is visible.
        rvHistory.setVisibility(historyWords.isEmpty() ? View.GONE : View.VISIBLE);
        tvNoWordsFound.setVisibility(historyWords.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void speak(String text, Locale locale) {
        tts.setLanguage(locale);
        // QUEUE_FLUSH drops anything still being spoken, so a new tap cuts off the one before.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine before the activity is destroyed.
        tts.shutdown();
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
    }
}

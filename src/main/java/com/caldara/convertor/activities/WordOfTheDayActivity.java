/*
 * Shows the stored words of the day in a RecyclerView with actions on each row: speak the word in
 * English or its meaning in Hindi, share, open in ResultActivity, toggle favourite, and
 * multi-select for deletion. On every resume, refreshWordList rebuilds the screen from
 * DictionaryDatabaseHelper. It clears the selection, reloads favourites and words, creates a fresh
 * adapter, and copies each word's favourite flag from the history rows back into the database.
 * Selection is tracked twice: selectedPositions controls whether the delete controls are visible,
 * and selectedWords holds the items to delete. onCreate must create the database helper and
 * TextToSpeech before onResume uses them. Pressing back shows the interstitial if it is loaded.
 */
package com.caldara.convertor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldara.convertor.R;
import com.caldara.convertor.adapter.WordOfTheDayAdapter;
import com.caldara.convertor.custom.CustomTextView;
import com.caldara.convertor.database.DictionaryDatabaseHelper;
import com.caldara.convertor.modelclass.HistoryData;
import com.caldara.convertor.modelclass.WordOfTheDayData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.igenius.customcheckbox.CustomCheckBox;

public class WordOfTheDayActivity extends BaseActivity implements TextToSpeech.OnInitListener {
    @BindView(R.id.rvWordOfTheDay)
    RecyclerView rvWordOfTheDay;
    @BindView(R.id.tvNoWordsFound)
    CustomTextView tvNoWordsFound;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.cbDelete)
    CustomCheckBox cbDelete;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    TextToSpeech textToSpeech;
    InterstitialAd interstitialAd;
    DictionaryDatabaseHelper wordDatabase;
    RelativeLayout adsLayout;
    AdView adView;
    private WordOfTheDayAdapter adapter;
    ArrayList<WordOfTheDayData> wordOfTheDayList = new ArrayList<>();
    /**
     * Items are removed from here by equals, so an item's identity must match the one the adapter
     * reported.
     */
    ArrayList<WordOfTheDayData> selectedWords = new ArrayList<>();
    ArrayList<HistoryData> favouriteHistory = new ArrayList<>();
    /**
     * Stamped on new favourite history rows; filled in by refreshWordList.
     */
    String todayDate = "";
    /**
     * Captured once when the activity object is created, so todayDate keeps that moment's date
     * across later resumes.
     */
    long currentTime = System.currentTimeMillis();
    SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd,yyyy");
    /**
     * Keyed by adapter position; whether it is empty alone decides if the delete checkbox and
     * button are shown.
     */
    private Map<Integer, Boolean> selectedPositions = new HashMap<>();

    private void shareWord(String word, String meaning) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The shared text is "Word:" plus the word, "Meaning:" plus the meaning on the next line,
        // and then the app's store page URL built from the package name.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Word:" + word + "\n" +
                "Meaning:" + meaning + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share Word"));
    }

    private void speakEnglish(String word) {
        // The language is set before each utterance, so English and Hindi taps can alternate on
        // one engine.
        textToSpeech.setLanguage(Locale.ENGLISH);
        // QUEUE_FLUSH cuts off anything still being spoken, so a new tap replaces the previous
        // utterance.
        textToSpeech.speak(word, TextToSpeech.QUEUE_FLUSH, null);
    }

    private void speakHindi(String meaning) {
        textToSpeech.setLanguage(new Locale("hin", "IND", "variant"));
        textToSpeech.speak(meaning, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onInit(int status) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, so database changes made while another screen was
        // in front appear here.
        refreshWordList();
    }

    private void refreshWordList() {
        // Selection state is emptied before reloading, so updateActionButtons hides the delete
        // controls until something is checked again.
        favouriteHistory.clear();
        wordOfTheDayList.clear();
        selectedWords.clear();
        selectedPositions.clear();
        updateActionButtons();
        // The field is replaced by a new list from the database; the clear above only emptied the
        // previous list.
        favouriteHistory = wordDatabase.getFavourites();
        todayDate = dateFormat.format(currentTime);
        wordOfTheDayList = wordDatabase.getWordsOfTheDay();
        // A new adapter is built on each refresh; its callbacks read wordOfTheDayList, which at
        // this point is the freshly loaded list.
        adapter = new WordOfTheDayAdapter(wordOfTheDayList, this) {
            @Override
            public void onSpeakWordClick(int position, View v) {
                speakEnglish(wordOfTheDayList.get(position).getTvWord());
            }

            @Override
            public void onItemCheckedChanged(int adapterPosition, boolean isChecked, WordOfTheDayData wordOfTheDayData) {
                if (isChecked) {
                    selectedPositions.put(adapterPosition, true);
                    selectedWords.add(wordOfTheDayData);
                    // When every item is checked, the select-all box is ticked; its listener then
                    // clears selectedWords and adds every word again, so no item appears twice.
                    if (selectedWords.size() == wordOfTheDayList.size()) {
                        cbDelete.setChecked(true);
                    }
                } else {
                    selectedPositions.remove(adapterPosition);
                    selectedWords.remove(wordOfTheDayData);
                    if (selectedWords.size() != wordOfTheDayList.size()) {
                        // The listener is detached before unchecking, so the deselect-all branch
                        // does not wipe the remaining selections; it is attached again just after.
                        cbDelete.setOnCheckedChangeListener(null);
                        cbDelete.setChecked(false);
                        setupSelectAllCheckBox();
                    }
                }
                updateActionButtons();
            }

            @Override
            public void onFavouriteClick(int position, int type) {
                // A word with history rows has their stored flag set to the adapter's type; a word
                // with none gets a new "Favourite" row with flag 1, kept in the history so a second
                // tap finds it.
                boolean stored = false;
                if (favouriteHistory.size() > 0) {
                    for (int j = 0; j < favouriteHistory.size(); j++) {
                        // Words are matched by text, and every matching history row triggers an
                        // update because the loop does not stop at the first match; type 0 stores
                        // "0", any other type stores "1".
                        if (wordOfTheDayList.get(position).getTvWord().equals(favouriteHistory.get(j).getTvWord())) {
                            stored = true;
                            if (type == 0) {
                                wordDatabase.updateFavourite("0", wordOfTheDayList.get(position).getTvWord());
                            } else {
                                wordDatabase.updateFavourite("1", wordOfTheDayList.get(position).getTvWord());
                            }
                        }
                    }
                }
                if (!stored) {
                    HistoryData historyData = new HistoryData("Favourite", wordOfTheDayList.get(position).getTvWord()
                            , wordOfTheDayList.get(position).getTvMeaning(), todayDate, "eng", 1);

                    wordDatabase.insertFavourite(historyData);
                    favouriteHistory.add(historyData);
                }
                // The list item takes the adapter's type even when a new row was just inserted
                // with flag 1, and only that row is redrawn.
                wordOfTheDayList.get(position).setIsfavorite(type);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onSpeakMeaningClick(int position, View v) {
                speakHindi(wordOfTheDayList.get(position).getTvMeaning());
            }

            @Override
            public void onShareClick(int position, View v) {
                shareWord(wordOfTheDayList.get(position).getTvWord(), wordOfTheDayList.get(position).getTvMeaning());
            }

            @Override
            public void onWordClick(int position, View view) {
                openWordResult(wordOfTheDayList.get(position).getTvWord());
            }

        };
        setupDeleteButton();
        setupBackButton();
        setupSelectAllCheckBox();
        // An empty database list hides the RecyclerView and shows the no-words text instead.
        if (wordOfTheDayList.size() > 0) {
            rvWordOfTheDay.setVisibility(View.VISIBLE);
            tvNoWordsFound.setVisibility(View.GONE);
        } else {
            rvWordOfTheDay.setVisibility(View.GONE);
            tvNoWordsFound.setVisibility(View.VISIBLE);
        }
        // Every pair of history row and word is visited: a match copies the row's flag to the
        // database and the list item; a word no row matches keeps its stored flag.
        if (favouriteHistory.size() > 0) {
            // When several history rows match one word, the last one wins: rows for "apple" with
            // flags 1 and then 0 leave "0" in the database and 0 on the item.
            for (int i = 0; i < favouriteHistory.size(); i++) {
                if (wordOfTheDayList.size() > 0) {
                    for (int j = 0; j < wordOfTheDayList.size(); j++) {
                        if (favouriteHistory.get(i).getTvWord().equals(wordOfTheDayList.get(j).getTvWord())) {
                            if (favouriteHistory.get(i).getIsFavourite() == 1) {
                                Log.e("word", wordOfTheDayList.get(j).tvWord);
                                wordDatabase.updateFavourite("1", wordOfTheDayList.get(j).getTvWord());
                                wordOfTheDayList.get(j).setIsfavorite(1);
                                adapter.notifyDataSetChanged();
                            } else {
                                wordDatabase.updateFavourite("0", wordOfTheDayList.get(j).getTvWord());
                                wordOfTheDayList.get(j).setIsfavorite(0);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        } else {
            // With no history rows at all, every word's flag is reset to 0, both in the database
            // and in the list.
            for (int i = 0; i < wordOfTheDayList.size(); i++) {
                wordDatabase.updateFavourite("0", wordOfTheDayList.get(i).getTvWord());
                wordOfTheDayList.get(i).setIsfavorite(0);
                adapter.notifyDataSetChanged();
            }
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvWordOfTheDay.setLayoutManager(mLayoutManager);
        // The adapter is set only after the flags above are synced, so the first layout already
        // shows them.
        rvWordOfTheDay.setHasFixedSize(true);
        rvWordOfTheDay.setAdapter(adapter);
        adapter.notifyItemRangeChanged(0, wordOfTheDayList.size());
        adapter.notifyDataSetChanged();
    }

    private void setupDeleteButton() {
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each selected word is deleted from the database by its text and from the list by
                // the index that equals-based indexOf finds.
                for (WordOfTheDayData wordOfTheDayData : selectedWords) {
                    wordDatabase.deleteWordOfTheDay(wordOfTheDayData.getTvWord());
                    int pos = wordOfTheDayList.indexOf(wordOfTheDayData);
                    wordOfTheDayList.remove(pos);
                    adapter.notifyDataSetChanged();
                }
                // After a delete nothing is selected any more, so both selection collections are
                // emptied and the controls are hidden.
                cbDelete.setVisibility(View.GONE);
                if (selectedWords.size() > 0) {
                    selectedWords.clear();
                }
                selectedPositions.clear();
                if (selectedWords.size() == 0) {
                    ivDelete.setVisibility(View.GONE);
                }
                // The same empty-list check as in refreshWordList, applied to the list that is
                // left after deletion.
                if (wordOfTheDayList.size() > 0) {
                    rvWordOfTheDay.setVisibility(View.VISIBLE);
                    tvNoWordsFound.setVisibility(View.GONE);
                } else {
                    rvWordOfTheDay.setVisibility(View.GONE);
                    tvNoWordsFound.setVisibility(View.VISIBLE);
                }
                cbDelete.setChecked(false);
            }
        });
    }

    private void setupSelectAllCheckBox() {
        cbDelete.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean checked) {
                if (checked) {
                    selectedWords.clear();
                    for (WordOfTheDayData wordOfTheDayData : wordOfTheDayList) {
                        // pos comes from indexOf, so two equal items both map to the first one's
                        // position in selectedPositions.
                        int pos = wordOfTheDayList.indexOf(wordOfTheDayData);
                        wordOfTheDayList.get(pos).setSelected(true);
                        selectedPositions.put(pos, true);
                        selectedWords.add(wordOfTheDayData);
                        adapter.notifyDataSetChanged();
                        updateActionButtons();
                    }
                } else {
                    // Unchecking clears both collections before the loop, so updateActionButtons
                    // inside it hides the controls.
                    selectedWords.clear();
                    selectedPositions.clear();
                    for (WordOfTheDayData wordOfTheDayData : wordOfTheDayList) {
                        int pos = wordOfTheDayList.indexOf(wordOfTheDayData);
                        wordOfTheDayList.get(pos).setSelected(false);
                        adapter.notifyDataSetChanged();
                        updateActionButtons();
                    }
                }
            }
        });
    }

    private void setupBackButton() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void updateActionButtons() {
        // Both controls are shown exactly when at least one position is selected, and hidden
        // together otherwise.
        if (selectedPositions.size() > 0) {
            cbDelete.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
            cbDelete.setVisibility(View.GONE);
        }
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        interstitialAd.loadAd(adRequest);
    }

    private void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public void openWordResult(String word){
        // Opening a word drops any selection first, so the list comes back with nothing checked.
        selectedWords.clear();
        selectedPositions.clear();
        for (WordOfTheDayData wordOfTheDayData : wordOfTheDayList) {
            int pos = wordOfTheDayList.indexOf(wordOfTheDayData);
            wordOfTheDayList.get(pos).setSelected(false);
            adapter.notifyDataSetChanged();
            updateActionButtons();
        }
        Intent intent=new Intent(this, ResultActivity.class);
        intent.putExtra("word",word);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The ad is shown only if it has already loaded; super then finishes the activity in any
        // case, and onAdClosed calls finish as well.
        showInterstitialAd();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_of_the_day);
        ButterKnife.bind(this);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intestial_ad_unit_id));
        // A single interstitial is loaded here, on creation; it is never reloaded after being
        // shown.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        loadInterstitialAd();
        // The banner container is made visible only once a banner has loaded.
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
        // The activity is its own init listener; onInit ignores the status, and the language is
        // chosen at each speak call instead.
        textToSpeech = new TextToSpeech(this, this);
        wordDatabase = new DictionaryDatabaseHelper(this);
    }

    @Override
    protected void onDestroy() {
        // Shutting down releases the speech engine that was created in onCreate.
        textToSpeech.shutdown();
        super.onDestroy();
    }
}

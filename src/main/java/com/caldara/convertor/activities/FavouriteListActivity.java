/*
 * Shows the words marked as favourite in a list and lets the user select some or all of them and
 * delete them from the database, with speech, sharing and a detail screen for each word, plus
 * banner and interstitial ads. onResume rebuilds everything through loadFavourites: it reads the
 * database, keeps only rows flagged as favourite, and hands them to a new adapter whose callbacks
 * act on favouriteWords by position. Selection state lives in selectedWords and selectedPositions,
 * which the row checkboxes, the select-all checkbox and the delete button all update. The delete
 * controls are shown only while selectedPositions is non-empty.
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
import com.caldara.convertor.adapter.FavouriteAdapter;
import com.caldara.convertor.custom.CustomTextView;
import com.caldara.convertor.database.DictionaryDatabaseHelper;
import com.caldara.convertor.util.AppConfig;
import com.caldara.convertor.modelclass.HistoryData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.igenius.customcheckbox.CustomCheckBox;

public class FavouriteListActivity extends BaseActivity implements TextToSpeech.OnInitListener{

    DictionaryDatabaseHelper database;
    @BindView(R.id.rvFavourite)
    RecyclerView rvFavourite;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.cbDelete)
    CustomCheckBox cbDelete;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.tvNoWordsFound)
    CustomTextView tvNoWordsFound;

    FavouriteAdapter adapter;
    /**
     * Raw result of the favourites query; favouriteWords is the filtered list that the adapter
     * displays, and its indexes are the ones the callbacks use.
     */
    ArrayList<HistoryData> allWords = new ArrayList<>();
    ArrayList<HistoryData> favouriteWords = new ArrayList<>();
    /**
     * selectedWords holds the chosen items and selectedPositions holds their adapter positions.
     * The delete button reads the first, while the visibility of the delete controls depends only
     * on the second.
     */
    ArrayList<HistoryData> selectedWords = new ArrayList<>();
    private Map<Integer,Boolean> selectedPositions=new HashMap<>();



RelativeLayout adsLayout;
    AdView adView;

    InterstitialAd interstitialAd;

    TextToSpeech tts;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_list);
        ButterKnife.bind(this);

/// Interstitial Google Ads
        interstitialAd = new InterstitialAd(FavouriteListActivity.this);
// set the ad unit ID
        interstitialAd.setAdUnitId(getString(R.string.intestial_ad_unit_id));

        // Closing the interstitial ends the screen, which is how the back key finishes the
        // activity when onBackPressed has shown an ad.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
               finish();

            }
        });
        loadInterstitialAd();

/// banner Ads

        adsLayout = findViewById(R.id.rlAds);
        adView = findViewById(R.id.ad_view);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);

        // The ad container is made visible only once a banner has actually loaded.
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

    }



    private void setupBackButton() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // show displays an ad only if one has already loaded; finish runs either way, so
                // the back arrow always closes the screen.
                showInterstitialAd();
                finish();


            }
        });
    }
    /**
     * This runs on every onResume, so the lists and the selection are cleared and a new database
     * helper is created each time; the TextToSpeech is made once and shut down in onDestroy.
     */
    private void loadFavourites() {
        // allWords is cleared here and then replaced by the list returned from getFavourites, so
        // this clear affects only the previous list.
        allWords.clear();
        favouriteWords.clear();
        selectedWords.clear();
        selectedPositions.clear();
        // Run after clearing so the delete icon and the select-all checkbox start hidden on each
        // resume.
        updateDeleteVisibility();
        if (tts == null) {
            tts = new TextToSpeech(this, this);
        }

        database = new DictionaryDatabaseHelper(this);
        allWords = database.getFavourites();

        // Only rows whose isFavourite equals 1 are shown; any other value is left out of
        // favouriteWords.
        for (HistoryData items:allWords
        ) {
            if(items.isFavourite == 1) {
                favouriteWords.add(items);
            }
        }

        adapter = new FavouriteAdapter(favouriteWords, this) {
            @Override
            public void onSpeakEnglishClick(int position, View view) {
                speakEnglish(favouriteWords.get(position).getTvWord());
            }

            @Override
            public void onSpeakHindiClick(int position, View view) {
                speakHindi(favouriteWords.get(position).getTvMeanig());

            }

            @Override
            public void onShareClick(int position, View view) {
                shareWord(favouriteWords.get(position).getTvWord(), favouriteWords.get(position).getTvMeanig());
            }

            @Override
            public void onItemClick(int position, View view) {
                // The saved language picks the extra key that ResultActivity receives: "eng" sends
                // the word under "word", "hindi" sends it under "hindiword", and any other value
                // opens nothing.
                if (favouriteWords.get(position).whichLanguage.equals("eng")) {

                    openResult(favouriteWords.get(position).tvWord, "word");
                }
                if (favouriteWords.get(position).whichLanguage.equals("hindi")) {

                    openResult(favouriteWords.get(position).tvWord, "hindiword");
                }
            }

            @Override
            public void onItemChecked(int pos, boolean isChecked, HistoryData items) {
                if(isChecked){
                    selectedPositions.put(pos,true);
                    selectedWords.add(items);
                    // Example: with 3 favourites, ticking the third row brings selectedWords to 3,
                    // so select-all is ticked to match.
                    if(selectedWords.size()==favouriteWords.size()) // if selected all words then set Checkbox true
                    {
                        cbDelete.setChecked(true);
                    }
                }else{
                    selectedPositions.remove(pos);
                    selectedWords.remove(items);
                    if(selectedWords.size()!=favouriteWords.size()) // if all words not selected then set checkbox false
                    {
                        // The select-all listener is detached before unticking the box, because
                        // its unchecked branch clears every selection. Reattaching it afterwards
                        // keeps the rows that are still ticked selected.
                        cbDelete.setOnCheckedChangeListener(null);
                        cbDelete.setChecked(false);
                        setupCheckBox();
                    }
                }
                updateDeleteVisibility();
            }
        };
        setupDeleteButton();
        setupBackButton();
        setupCheckBox();

        // An empty list hides the RecyclerView and shows the no-words message instead.
        if (favouriteWords.size()>0){
            rvFavourite.setVisibility(View.VISIBLE);
            tvNoWordsFound.setVisibility(View.GONE);
        }else{
            rvFavourite.setVisibility(View.GONE);
            tvNoWordsFound.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvFavourite.setLayoutManager(mLayoutManager);
        rvFavourite.setHasFixedSize(true);
        rvFavourite.setAdapter(adapter);
        adapter.refresh();

    }


    @Override
    protected void onResume() {
        super.onResume();
        loadFavourites();
    }
    private void updateDeleteVisibility(){
        if(selectedPositions.size()>0){
            ivDelete.setVisibility(View.VISIBLE);
            cbDelete.setVisibility(View.VISIBLE);

        }else{
            cbDelete.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);
        }
    }
    private void setupDeleteButton(){
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each selected word is deleted from the database by its word text and removed
                // from favouriteWords at the index indexOf returns, then the adapter is refreshed.
                for (HistoryData items : selectedWords) {
                    database.deleteFavourite(items.getTvWord()); // delete word from favourite list
                    Log.e("worddeleted",items.getTvWord());
                    int pos =favouriteWords.indexOf(items);
                    favouriteWords.remove(pos);
                    adapter.refresh();
                }
                if (selectedWords.size()>0){
                    selectedWords.clear();
                }
                // After deleting, the selection is emptied and both delete controls are hidden.
                // The empty-state check below then runs against the shortened list.
                selectedPositions.clear();
                if (selectedWords.size()==0){
                    ivDelete.setVisibility(View.GONE);
                }
                cbDelete.setVisibility(View.GONE);
                cbDelete.setChecked(false);
                if (favouriteWords.size()>0){
                    rvFavourite.setVisibility(View.VISIBLE);
                    tvNoWordsFound.setVisibility(View.GONE);
                }else{
                    rvFavourite.setVisibility(View.GONE);
                    tvNoWordsFound.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    private void setupCheckBox(){
        cbDelete.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox customCheckBox, boolean isChecked) {
                // Ticking select-all rebuilds the selection from scratch, marking every item
                // selected and recording its position, so no item appears twice in selectedWords.
                // Unticking it clears both collections and unmarks every item.
                if(isChecked){
                    selectedWords.clear();
                    for (HistoryData items : favouriteWords
                            ) {
                        int position = favouriteWords.indexOf(items);
                        favouriteWords.get(position).setSelected(true);
                        selectedPositions.put(position,true);
                        selectedWords.add(items);
                        adapter.refresh();
                        updateDeleteVisibility();
                    }
                }else{
                    selectedWords.clear();
                    selectedPositions.clear();
                    for (HistoryData items : favouriteWords
                            ) {
                        int position = favouriteWords.indexOf(items);
                        favouriteWords.get(position).setSelected(false);
                        adapter.refresh();
                        updateDeleteVisibility();
                    }
                }
            }
        });
    }
    private void openResult(String word, String extraKey) {
        // The selection is cleared and every row unmarked before the detail screen opens, so no
        // item stays marked as selected.
        selectedWords.clear();
        selectedPositions.clear();
        for (HistoryData items : favouriteWords) {
            int position = favouriteWords.indexOf(items);
            favouriteWords.get(position).setSelected(false);
            adapter.refresh();
            updateDeleteVisibility();
        }
        Intent intent = new Intent(FavouriteListActivity.this, ResultActivity.class);
        intent.putExtra(extraKey, word);
        startActivity(intent);

    }

    private void speakEnglish(String str) {
        tts.setLanguage(Locale.ENGLISH);
        // QUEUE_FLUSH drops anything still being spoken, so tapping another row's speaker
        // interrupts the previous word.
        tts.speak(str, TextToSpeech.QUEUE_FLUSH, null);
    }

    private void speakHindi(String str) {
        tts.setLanguage(new Locale("hin", "IND", "variant"));
        tts.speak(str, TextToSpeech.QUEUE_FLUSH, null);
    }

    private void shareWord(String tvword, String tvmeaning) {

        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        // The shared text is the word, its meaning and a store link built from this app's package
        // name, each on its own line, sent as plain text through the system chooser.
        String shareBody = "Word:"+tvword+"\n"
                +"Meaning:"+tvmeaning+"\n"
                +"https://play.google.com/store/apps/details?id="+
                this.getPackageName();
        i.putExtra(Intent.EXTRA_TEXT, shareBody);


        i.setType("text/plain");
        startActivity(Intent.createChooser(i, "Share Word"));

    }

    @Override
    protected void onDestroy() {
        // Releases the engine created in loadFavourites; it is created only once, so this one
        // shutdown covers it.
        tts.shutdown();
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {

    }

    /// methods for interstitial ads

    @Override
    public void onBackPressed() {
        // With AppConfig.debugEnabled false, the back key exits straight away. When it is true, a
        // loaded interstitial is shown instead and its onAdClosed listener finishes the activity;
        // if no ad has loaded, the key exits normally.
        if (!AppConfig.debugEnabled) {

            super.onBackPressed();
        } else {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            else{
                super.onBackPressed();
            }
        }

    }


    /**
     * Called once from onCreate. Both showing paths check isLoaded first, so an ad that is still
     * loading or has failed is simply skipped.
     */
    private void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    private void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}

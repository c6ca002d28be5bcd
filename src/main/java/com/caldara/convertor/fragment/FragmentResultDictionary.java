/*
 * Shows one dictionary lookup result for the word and language passed in through newInstance,
 * either as a meaning panel (page 0) or as a details panel (page 1). onCreate copies the arguments
 * into fields. onCreateView then binds the views, fills them through showEnglishMeaning or
 * showHindiMeaning, picks the visible panel, may record history, and wires the star and speaker
 * buttons. Those steps share word, language, the looked-up meaning fields and isFavourite, so the
 * lookup runs before any button can act on its results. The TextToSpeech engine built in
 * onCreateView serves both speaker buttons and is shut down in onDestroyView.
 */
package com.caldara.convertor.fragment;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldara.convertor.R;
import com.caldara.convertor.custom.CustomTextView;
import com.caldara.convertor.database.DictionaryDatabaseHelper;
import com.caldara.convertor.modelclass.HistoryData;
import com.caldara.convertor.util.AppConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class FragmentResultDictionary extends Fragment implements TextToSpeech.OnInitListener {

    TextToSpeech textToSpeech;
    @BindView(R.id.tvLabelWordOfTheDay)
    CustomTextView tvLabelWordOfTheDay;
    @BindView(R.id.tvWord)
    CustomTextView tvWord;
    @BindView(R.id.ivSpeackWord)
    ImageView ivSpeackWord;
    @BindView(R.id.rlWord)
    RelativeLayout rlWord;
    @BindView(R.id.tvMeaningInHindi)
    CustomTextView tvMeaningInHindi;
    @BindView(R.id.ivSpeackMeaning)
    ImageView ivSpeackMeaning;
    @BindView(R.id.rlMeaning)
    RelativeLayout rlMeaning;

    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivFavorite)
    ImageView ivFavorite;
    @BindView(R.id.rlShare)
    RelativeLayout rlShare;
    @BindView(R.id.llMeaning)
    LinearLayout llMeaning;

    @BindView(R.id.tvMainWord)
    CustomTextView tvMainWord;
    @BindView(R.id.tvSynonams)
    CustomTextView tvSynonams;
    @BindView(R.id.tvAntonyms)
    CustomTextView tvAntonyms;
    @BindView(R.id.tvExamples)
    CustomTextView tvExamples;
    @BindView(R.id.tvSimilar)
    CustomTextView tvSimilar;
    @BindView(R.id.llDetails)
    LinearLayout llDetails;
    @BindView(R.id.llNomeaningFound)
    LinearLayout llNomeaningFound;


    /**
     * Selects the panel set up in onCreateView: 0 gives the meaning panel and may record history,
     * 1 gives the details panel, and any other value changes no visibility.
     */
    private int page;
    String title;

    DictionaryDatabaseHelper dictionaryDb;

    /**
     * Taken when the fragment object is constructed, so the date stored with history and favourite
     * rows is that moment, not when the view is rebuilt.
     */
    long startTime = System.currentTimeMillis();
    /**
     * Yields the abbreviated month, a space, the two-digit day, a comma and the four-digit year
     * with no space after the comma; with no Locale given, month names follow the device default.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd,yyyy");



    /**
     * Favourite rows loaded in onCreateView and scanned once to set the starting star state.
     */
    ArrayList<HistoryData> historyList;
    /**
     * Star state kept across clicks: set from historyList when the view is built and flipped by
     * the star listener.
     */
    boolean isFavourite = false;
    HistoryData favouriteData;



    /**
     * Empty until a show method fills it; an empty lookup result is displayed as "-----".
     */
    String synonyms="";
    String antonyms="";
    String examples="";
    String similarWords="";
    String englishMeaning="";



    String word="";
    String mainWord="";


    /**
     * Formatted from startTime in onCreateView before any history or favourite row is built.
     */
    String currentDate = "";
    /**
     * "eng" or "hindi" selects the lookup direction; any other value skips both lookups and leaves
     * the speaker buttons silent.
     */
    String language = "";

    String hindiMeaning = "";



    // newInstance constructor for creating fragment with arguments
    public static FragmentResultDictionary newInstance(int page, String title, String word, String language) {
        // These bundle keys must match the ones read back in onCreate.
        FragmentResultDictionary fragment = new FragmentResultDictionary();
        Bundle args = new Bundle();
        args.putInt("page", page);
        args.putString("someTitle", title);
        args.putString("word", word);
        args.putString("language", language);


        fragment.setArguments(args);
        return fragment;
    }

    private void showEnglishMeaning() {

        // Replaces the helper created in onCreateView with a fresh one for this lookup.
        dictionaryDb = new DictionaryDatabaseHelper(getActivity());

        tvWord.setText(word);

        // The Hindi meaning of the English word is kept in englishMeaning, which the history row,
        // the favourite row and the meaning speaker button all use.
        englishMeaning = dictionaryDb.findHindiByEnglish(word);
        tvMeaningInHindi.setText(englishMeaning);


        // A type is shown in brackets after the word, so "run" with type "verb" displays as
        // "run(verb)"; a null or empty type shows the bare word.
        mainWord = dictionaryDb.getType(word);


        if (mainWord != null && !mainWord.equals(""))
            tvMainWord.setText(word + "(" + mainWord + ")");
        else
            tvMainWord.setText(word);


        // Each detail lookup below is keyed by the English input word.
        synonyms = dictionaryDb.getSynonym(word);



        if (!synonyms.equals("") && synonyms != null)
            tvSynonams.setText(synonyms);

        else
            tvSynonams.setText("-----");

        antonyms = dictionaryDb.getAntonym(word);



        if (!antonyms.equals("") && antonyms != null)
            tvAntonyms.setText(antonyms);

        else
            tvAntonyms.setText("-----");


        examples = dictionaryDb.getExample(word);



        if (!examples.equals("") && examples != null)
            tvExamples.setText(examples);

        else
            tvExamples.setText("-----");


        similarWords = dictionaryDb.getSimilar(word);





        if (!similarWords.equals("") && similarWords != null)
            tvSimilar.setText(similarWords);

        else
            tvSimilar.setText("-----");


    }

    private void showHindiMeaning() {

        dictionaryDb = new DictionaryDatabaseHelper(getActivity());

        tvWord.setText(word);

        // The English result of the reverse lookup is kept in hindiMeaning, which the history row,
        // the favourite row and the meaning speaker button use.
        hindiMeaning = dictionaryDb.findEnglishByHindi(word);
        tvMeaningInHindi.setText(hindiMeaning);


        // From here every detail lookup is keyed by that English result rather than the Hindi
        // input, so a result "water" with type "noun" shows "water(noun)".
        mainWord = dictionaryDb.getType(hindiMeaning);


        if (mainWord != null && !mainWord.equals(""))
            tvMainWord.setText(hindiMeaning + "(" + mainWord + ")");
        else
            tvMainWord.setText(hindiMeaning);


        synonyms = dictionaryDb.getSynonym(hindiMeaning);



        if (!synonyms.equals("") && synonyms != null)
            tvSynonams.setText(synonyms);

        else
            tvSynonams.setText("-----");

        antonyms = dictionaryDb.getAntonym(hindiMeaning);



        if (!antonyms.equals("") && antonyms != null)
            tvAntonyms.setText(antonyms);

        else
            tvAntonyms.setText("-----");


        examples = dictionaryDb.getExample(hindiMeaning);



        if (!examples.equals("") && examples != null)
            tvExamples.setText(examples);

        else
            tvExamples.setText("-----");


        similarWords = dictionaryDb.getSimilar(hindiMeaning);





        if (!similarWords.equals("") && similarWords != null)
            tvSimilar.setText(similarWords);

        else
            tvSimilar.setText("-----");



    }


    // Store instance variables based on arguments passed
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, word and language keep their empty defaults, so onCreateView finds
        // neither language and runs no lookup.
        if (getArguments() != null) {
            page = getArguments().getInt("page", 0);
            title = getArguments().getString("someTitle");
            word = getArguments().getString("word");
            language = getArguments().getString("language");

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the view for the fragment based on layout XML
        View view = inflater.inflate(R.layout.fragment_fragment_result_dictionary, container, false);

        // Fills the @BindView fields through the generated binding; every view access below
        // depends on it.
        ButterKnife.bind(this, view);

        // The engine starts up asynchronously and reports to onInit, which does nothing, so speech
        // requests go to it whatever its state.
        textToSpeech = new TextToSpeech(getActivity(), this);

        dictionaryDb = new DictionaryDatabaseHelper(getActivity());

        historyList = dictionaryDb.getFavourites();

        // The two checks are independent, but the values exclude each other, so at most one lookup
        // runs.
        if (language.equals("eng")) {
            showEnglishMeaning();
        }   if (language.equals("hindi")) {
            showHindiMeaning();
        }

        currentDate = dateFormat.format(startTime);

        if (page == 0) {
            // Emptiness is judged from the text shown in the meaning view, so one test covers both
            // lookup directions; no result shows the not-found layout instead.
            if (!tvMeaningInHindi.getText().toString().equals("") && tvMeaningInHindi.getText().toString() != null) {
                llMeaning.setVisibility(View.VISIBLE);
                if (language.equals("eng")) {
                    HistoryData history = new HistoryData("History", word, englishMeaning, currentDate, "eng", 0);
                    // A history row is written only when AppConfig.saveHistory is set, and
                    // AppConfig starts it as false.
                    if (AppConfig.saveHistory)
                        dictionaryDb.insertHistory(history);
                }
                if (language.equals("hindi")) {
                    HistoryData history = new HistoryData("History", word, hindiMeaning, currentDate, "hindi", 0);
                    if (AppConfig.saveHistory)
                        dictionaryDb.insertHistory(history);
                }
            }
            else
            {
                llNomeaningFound.setVisibility(View.VISIBLE);
                llMeaning.setVisibility(View.GONE);

            }

        }

        if (page == 1) {
            // Page 1 uses the same emptiness test to choose between the details panel and the
            // not-found layout.
            if (!tvMeaningInHindi.getText().toString().equals("") && tvMeaningInHindi.getText().toString() != null)
                llDetails.setVisibility(View.VISIBLE);
            else {
                llNomeaningFound.setVisibility(View.VISIBLE);
                llDetails.setVisibility(View.GONE);
            }

        }

        // Any stored favourite row matching the word shows the star on; further matches (a word
        // starred again after being cleared) leave it on.
        if (historyList.size() > 0) {
            for (int i = 0; i < historyList.size(); i++) {
                // A row counts only when its favourite flag is 1 and its word equals the looked-up
                // word exactly, case included.
                if (historyList.get(i).isFavourite == 1 && word.equals(historyList.get(i).getTvWord())) {
                    isFavourite = true;
                    ivFavorite.setImageDrawable(getResources().getDrawable(R.drawable.staron));
                }
            }
        }


        ivFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starring inserts a new favourite row and then calls updateFavourite with "1" for
                // the word; unstarring calls it with "0" and inserts or removes no row here.
                if (!isFavourite) {
                    isFavourite = true;

                    if (language.equals("eng")) {
                        ivFavorite.setImageDrawable(getResources().getDrawable(R.drawable.staron));

                        favouriteData = new HistoryData("Favourite", word, englishMeaning, currentDate, "eng", 1);
                        dictionaryDb.insertFavourite(favouriteData);
                        dictionaryDb.updateFavourite("1", favouriteData.getTvWord());
                    }

                    if (language.equals("hindi")) {
                        ivFavorite.setImageDrawable(getResources().getDrawable(R.drawable.staron));

                        favouriteData = new HistoryData("Favourite", word, hindiMeaning, currentDate, "hindi", 1);
                        dictionaryDb.insertFavourite(favouriteData);
                        dictionaryDb.updateFavourite("1", favouriteData.getTvWord());
                    }


                } else {
                    // The icon turns off before the language checks, so with a language other than
                    // the two the icon changes while isFavourite stays true.
                    ivFavorite.setImageDrawable(getResources().getDrawable(R.drawable.star));

                    if (language.equals("eng")) {
                        dictionaryDb.updateFavourite("0", word);
                        isFavourite = false;

                    }
                    if (language.equals("hindi")) {
                        dictionaryDb.updateFavourite("0", word);
                        isFavourite = false;

                    }

                }


            }
        });

        // With "eng" the word is spoken in English and the meaning in Hindi. With
        // "hindi" it is the reverse.
        ivSpeackWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (language.equals("eng"))
                speak(word);

                if (language.equals("hindi"))
                    speakHindi(word);
            }
        });

        ivSpeackMeaning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (language.equals("eng"))
                speakHindi(englishMeaning);

                if (language.equals("hindi"))
                    speak(hindiMeaning);
            }
        });




        return view;
    }

    /**
     * Speaks English text; speakHindi switches the engine to Hindi, so the language is set back here.
     */
    private void speak(String text) {
        textToSpeech.setLanguage(Locale.ENGLISH);
        // Flush mode drops anything still queued, so a second tap restarts speech instead of
        // queueing it.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }


    private void speakHindi(String word) {
        // The language is set on every call because the engine is shared with speak, which
        // switches it to English.
        textToSpeech.setLanguage(new Locale("hin", "IND", "variant"));
        textToSpeech.speak(word, TextToSpeech.QUEUE_FLUSH, null);
    }


    /**
     * The engine made in onCreateView is released with its view.
     */
    @Override
    public void onDestroyView() {
        // A new engine is made when the view is rebuilt.
        textToSpeech.shutdown();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {

        super.onDetach();
    }

    @Override
    public void onInit(int status) {

    }
}

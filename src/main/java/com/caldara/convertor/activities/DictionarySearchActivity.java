/*
 * Reads the direction once in onCreate, from the language extra. Each edit refills a suggestion
 * list from the dictionary database. A tapped suggestion and the search button both go through
 * openResult, which hands the word to ResultActivity under the key for that direction. The hindi
 * flag is set before any listener exists, so every lookup and every result intent on this screen
 * use the same direction.
 */
package com.caldara.convertor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.caldara.convertor.R;
import com.caldara.convertor.custom.CustomEditText;
import com.caldara.convertor.database.DictionaryDatabaseHelper;

import java.util.ArrayList;

/**
 * Dictionary search in either direction: the "language" extra is "eng" for English to Hindi or
 * "hindi" for Hindi to English. Suggestions follow the typed text; a chosen or submitted word
 * opens its result.
 */
public class DictionarySearchActivity extends BaseActivity {

    public static final String EXTRA_LANGUAGE = "language";

    DictionaryDatabaseHelper database;
    CustomEditText edtWord;
    ArrayAdapter<String> suggestions;
    boolean hindi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary_search);
        // Any extra other than "hindi", including a missing one, gives the English to Hindi
        // direction.
        hindi = "hindi".equals(getIntent().getStringExtra(EXTRA_LANGUAGE));
        database = new DictionaryDatabaseHelper(this);
        ((TextView) findViewById(R.id.tvTitle)).setText(hindi ? "Hindi to English Dictionary" : "English to Hindi Dictionary");
        edtWord = findViewById(R.id.edtWord);

        // The adapter starts with its own empty list; clear and addAll on it change the shown rows
        // in place.
        suggestions = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView lvSuggestions = findViewById(R.id.lvSuggestions);
        lvSuggestions.setAdapter(suggestions);
        lvSuggestions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openResult(suggestions.getItem(position));
            }
        });

        edtWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // Old suggestions are cleared on every edit, so emptying the field leaves an empty
                // list.
                suggestions.clear();
                // An empty search would list the whole dictionary.
                if (!text.equals("")) {
                    // For example, typing "wat" with hindi false lists whatever
                    // searchEnglish("wat") returns.
                    suggestions.addAll(hindi ? database.searchHindi(text) : database.searchEnglish(text));
                }
            }
        });

        findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a field holding only spaces reaches openResult as empty and is
                // refused.
                openResult(edtWord.getText().toString().trim());
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shared by suggestion taps and the search button; an empty word only sets an error on the
     * field and opens nothing.
     */
    private void openResult(String word) {
        if (word.equals("")) {
            edtWord.setError("Please Enter any word");
            return;
        }
        Intent intent = new Intent(this, ResultActivity.class);
        // The key tells ResultActivity which side the word is on: "hindiword" for a Hindi word,
        // "word" for an English one.
        intent.putExtra(hindi ? "hindiword" : "word", word);
        startActivity(intent);
    }
}

/*
 * Reads from a prebuilt English–Hindi SQLite dictionary and keeps history, favourite and
 * word-of-the-day rows in the same database, stored under the name dictionary_en_hi. copyDatabase
 * fills that file from a copy under AppConfig.dictionaryPath, and openDatabase opens the copied
 * file directly. The helper creates and upgrades no tables itself, so every query depends on the
 * tables already being in that file. Most methods get their own connection from
 * getReadableDatabase or getWritableDatabase, run one insert, delete, update or query, and close
 * it before returning. Word lookups return an empty string when nothing matches, and the history,
 * favourite and word-of-the-day readers return rows in reverse of the order the query gives them.
 */
package com.caldara.convertor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.caldara.convertor.util.AppConfig;
import com.caldara.convertor.modelclass.HistoryData;
import com.caldara.convertor.modelclass.KeyHindiEnglishData;
import com.caldara.convertor.modelclass.WordOfTheDayData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DictionaryDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Set only by openDatabase; every other method goes through the helper's own connections
     * instead of this handle.
     */
    private SQLiteDatabase database;
    /**
     * Used to resolve the on-disk database path in copyDatabase and openDatabase.
     */
    Context context;

    public DictionaryDatabaseHelper(Context context) {
        // The name must match the file that copyDatabase writes and openDatabase opens; with
        // version 1 and empty onCreate and onUpgrade, SQLiteOpenHelper never builds or migrates a
        // schema.
        super(context, "dictionary_en_hi", null, 1);
        this.context = context;
    }

    /**
     * Does nothing, so if no file exists at the database path when the helper first opens it, the
     * new database has none of the tables the other methods query.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

    }

    /**
     * Maps the four WordOfTheDayData fields to the pick_ columns and favorite; id is not set here,
     * and getWordOfTheDay reads these same column names back.
     */
    public void insertWordOfTheDay(WordOfTheDayData wordOfTheDayData) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("pick_eng", wordOfTheDayData.getTvWord());
        cv.put("pick_hindi", wordOfTheDayData.getTvMeaning());
        cv.put("pick_date", wordOfTheDayData.getTvDate());
        cv.put("favorite", wordOfTheDayData.isfavorite());
        db.insert("wordoftheday", null, cv);
        Log.d("DBHelper", "Inserting data");
        // Closing here means the next call through the helper opens a fresh connection.
        db.close();

    }

    /**
     * Stores the same HistoryData fields as insertFavourite, but under the history_ column names
     * in the history table; id is not set, so its value comes from the table definition.
     */
    public void insertHistory(HistoryData historyData) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("history_english", historyData.getTvWord());
        cv.put("history_hindi", historyData.getTvMeanig());
        cv.put("history_date", historyData.getTvDate());
        cv.put("history_favourite", historyData.getIsFavourite());
        cv.put("history_label", historyData.getTvLabel());
        cv.put("language", historyData.getWhichLanguage());
        db.insert("history", null, cv);
        Log.d("DBHelper", "Inserting data");
        db.close();

    }

    /**
     * Rows written here are later found by favourite_english in deleteFavourite and
     * updateFavourite, not by id.
     */
    public void insertFavourite(HistoryData historyData) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("favourite_english", historyData.getTvWord());
        cv.put("favourite_hindi", historyData.getTvMeanig());
        cv.put("favourite_date", historyData.getTvDate());
        cv.put("favourite_favourite", historyData.getIsFavourite());
        cv.put("favourite_label", historyData.getTvLabel());
        cv.put("language", historyData.getWhichLanguage());
        db.insert("favourite", null, cv);
        Log.d("DBHelper", "Inserting data");
        db.close();

    }

    // delete history row
    public void deleteHistory(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The id arrives as a string; SQLite applies the column's integer affinity to the bound
        // text, so "12" matches the row with id 12.
        db.delete("history", "id" + " = ?", new String[]{id});
        db.close();
    }

    // delete favourite row
    public void deleteFavourite(String Word) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches on the English word rather than the id, so every favourite row for that word is
        // removed at once.
        db.delete("favourite", "favourite_english" + "= ?", new String[]{Word});
        db.close();
    }

    public String findEnglishByHindi(String Hindi) {// Returns English word of a Hindi word from the dictionary

        SQLiteDatabase db = this.getReadableDatabase();

        String query = "HINDI=?";
        String englishWord = "";
        Cursor cursor = db.query("ENGLISH_HINDI",
                new String[]{"ENGLISH", "HINDI"},
                query,
                new String[]{Hindi},
                null,
                null,
                null,
                null);
        // When several rows share the Hindi word, each pass overwrites the result, so the last row
        // the cursor returns wins; with no match the empty string set above is returned.
        while (cursor.moveToNext()) {
            englishWord = cursor.getString(cursor.getColumnIndexOrThrow("ENGLISH"));
        }
        cursor.close();
        db.close();
        return (englishWord);
    }

    public String findHindiByEnglish(String Word) {// Returns Hindi meaning of an English word from the dictionary

        SQLiteDatabase db = this.getReadableDatabase();

        String query = "ENGLISH=?";

        String hindiMeaning = "";
        Cursor cursor = db.query("ENGLISH_HINDI",
                new String[]{"ENGLISH", "HINDI"},
                query,
                new String[]{Word},
                null,
                null,
                null,
                null);
        // Same last-match-wins rule as findEnglishByHindi: two rows for one English word return
        // the Hindi of the later one, and no match returns the empty string.
        while (cursor.moveToNext()) {
            hindiMeaning = cursor.getString(cursor.getColumnIndexOrThrow("HINDI"));
        }

        cursor.close();
        db.close();
        return (hindiMeaning);
    }

    // all English-Hindi word pairs of the dictionary
    public List<KeyHindiEnglishData> getAllWords() {
        // Loads the whole ENGLISH_HINDI table into memory in cursor order, one KeyHindiEnglishData
        // per row with the English word first and the Hindi second.
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "select * from " + "ENGLISH_HINDI";

        Cursor cursor = db.rawQuery(selectQuery, null);
        List<KeyHindiEnglishData> recordsList = new ArrayList<KeyHindiEnglishData>();
        while (cursor.moveToNext()) {
            recordsList.add(new KeyHindiEnglishData(cursor.getString(cursor.getColumnIndexOrThrow("ENGLISH")),
                    cursor.getString(cursor.getColumnIndexOrThrow("HINDI"))));
        }

        cursor.close();
        db.close();
        return recordsList;
    }


    /**
     * word is compared with favourite_english, so every favourite row for that word gets the new
     * flag. Returns true whether or not any row changed.
     */
    public boolean updateFavourite(String key_favourite, String word) {
        String WHERE = "favourite_english" + "=?";
        SQLiteDatabase db = this.getWritableDatabase();
        // It's a good practice to use parameter ?, instead of concatenate string
        String[] whereArgs = {word}; //Specify the condition using the key associated with Word.

        ContentValues cv = new ContentValues();
        // key_favourite is stored as given; getFavourites later reads this column back with
        // getInt.
        cv.put("favourite_favourite", key_favourite);
        db.update("favourite", cv, WHERE, whereArgs);
        return true;
    }

    // copies the downloaded dictionary file into the app's database folder
    public void copyDatabase() throws IOException {

        Log.e("in", "infor copy");
        // A missing source file throws FileNotFoundException here, before the target database file
        // is touched.
        InputStream inputStream = new FileInputStream(new File(AppConfig.dictionaryPath+"en_hi_dual.sqlite"));

        Log.e("sample", "Starting copying");

        File file = context.getDatabasePath("dictionary_en_hi").getParentFile();

        // mkdir creates only one directory level, so this step relies on the folder above the
        // databases directory already existing.
        if (!file.exists()) {
            file.mkdir();
        }
        // Opening the FileOutputStream truncates any existing dictionary_en_hi file, so the copy
        // fully replaces the old database rather than merging with it.
        OutputStream outputStream = new FileOutputStream(context.getDatabasePath("dictionary_en_hi"));
        // Copy the bits from instream to outstream
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop; a 2500-byte file is written as
        // chunks of 1024, 1024 and 452 bytes.
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }

        Log.e("sample", "Completed");
        outputStream.flush();
        outputStream.close();
        inputStream.close();
    }

    public void openDatabase() throws SQLException {
        //Open the database
        String myPath = context.getDatabasePath("dictionary_en_hi").getPath();
        // OPEN_READWRITE allows writes, NO_LOCALIZED_COLLATORS skips setting up the locale
        // collator, and CREATE_IF_NECESSARY turns a missing file into a new empty database instead
        // of an error.
        database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
    }

    /**
     * Reads the SIMILAR column of the ENGLISH table for an exact WORD match; getType, getAntonym,
     * getExample and getSynonym follow the same pattern, each with its own column.
     */
    public String getSimilar(String key) {

        SQLiteDatabase db = this.getReadableDatabase();
        String Similar = "";
        String col1 = "WORD";
        String col2 = "SIMILAR";

        String query = col1 + "=?";


        Cursor cursor = db.query("ENGLISH", // Selecting Table
                new String[]{col1, col2},//Selecting columns want to query
                query,
                new String[]{key},         //Where clause
                null, null, null, null);

        // The last matching row wins; the result stays empty when the word is absent, and becomes
        // null when the matched cell is NULL.
        while (cursor.moveToNext()) {
            Similar = cursor.getString(cursor.getColumnIndexOrThrow(col2));
        }

        cursor.close();
        db.close();
        return (Similar);
    }

    /**
     * Same exact-match lookup as getSimilar, reading the TYPE column.
     */
    public String getType(String key) {

        SQLiteDatabase db = this.getReadableDatabase();
        String Type = "";
        String col1 = "WORD";
        String col2 = "TYPE";

        String query = col1 + "=?";

        Cursor cursor = db.query("ENGLISH", // Selecting Table
                new String[]{col1, col2},//Selecting columns want to query
                query,
                new String[]{key},         //Where clause
                null, null, null, null);

        while (cursor.moveToNext()) {
            Type = cursor.getString(cursor.getColumnIndexOrThrow(col2));
        }

        cursor.close();
        db.close();
        return (Type);
    }

    /**
     * Same exact-match lookup as getSimilar, reading the ANTONYM column.
     */
    public String getAntonym(String key) {

        SQLiteDatabase db = this.getReadableDatabase();
        String Antonym = "";
        String col1 = "WORD";
        String col2 = "ANTONYM";

        String query = col1 + "=?";

        Cursor cursor = db.query("ENGLISH", // Selecting Table
                new String[]{col1, col2},//Selecting columns want to query
                query,
                new String[]{key},         //Where clause
                null, null, null, null);

        while (cursor.moveToNext()) {
            Antonym = cursor.getString(cursor.getColumnIndexOrThrow(col2));
        }

        cursor.close();
        db.close();
        return (Antonym);
    }


    /**
     * Same exact-match lookup as getSimilar, reading the EXAMPLE column.
     */
    public String getExample(String key) {

        SQLiteDatabase db = this.getReadableDatabase();
        String Example = "";
        String col1 = "WORD";
        String col2 = "EXAMPLE";

        String query = col1 + "=?";

        Cursor cursor = db.query("ENGLISH", // Selecting Table
                new String[]{col1, col2},//Selecting columns want to query
                query,
                new String[]{key},         //Where clause
                null, null, null, null);

        while (cursor.moveToNext()) {
            Example = cursor.getString(cursor.getColumnIndexOrThrow(col2));
        }

        cursor.close();
        db.close();
        return (Example);
    }


    /**
     * Same exact-match lookup as getSimilar, reading the SYNONYM column.
     */
    public String getSynonym(String key) {

        SQLiteDatabase db = this.getReadableDatabase();
        String Synonym = "";
        String col1 = "WORD";
        String col2 = "SYNONYM";

        String query = col1 + "=?";

        Cursor cursor = db.query("ENGLISH",             // Selecting Table
                new String[]{col1, col2},//Selecting columns want to query
                query,
                new String[]{key},         //Where clause
                null, null, null, null);

        while (cursor.moveToNext()) {
            Synonym = cursor.getString(cursor.getColumnIndexOrThrow(col2));
        }

        cursor.close();
        db.close();
        return (Synonym);
    }

    // searching for English word
    public ArrayList<String> searchEnglish(String Name) {

        ArrayList<String> mList = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        String sqlQuery = "select ENGLISH from " + "ENGLISH_HINDI" + " where ENGLISH like ?;";

        // Wrapping the term in % gives a substring match, so "cat" becomes "%cat%" and also
        // matches "concatenate"; a % or _ inside Name acts as a wildcard too, and SQLite LIKE
        // ignores case only for ASCII letters.
        Cursor cursor = db.rawQuery(sqlQuery, new String[]{"%" + Name + "%"});
        while (cursor.moveToNext()) {
            String colName = "ENGLISH";
            String Word = cursor.getString(cursor.getColumnIndexOrThrow(colName));
            mList.add(Word);
        }

        cursor.close();
        db.close();
        return mList;
    }

    // searching for Hindi word
    public ArrayList<String> searchHindi(String Name) {

        ArrayList<String> mList = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        String sqlQuery = "select HINDI from " + "ENGLISH_HINDI" + " where HINDI like ?;";

        // Same %term% substring match as searchEnglish, applied to the HINDI column and returning
        // the Hindi entries.
        Cursor cursor = db.rawQuery(sqlQuery, new String[]{"%" + Name + "%"});



        while (cursor.moveToNext()) {
            String colName = "HINDI";
            String Word = cursor.getString(cursor.getColumnIndexOrThrow(colName));
            mList.add(Word);

        }

        cursor.close();
        db.close();
        return mList;
    }

    public ArrayList<HistoryData> getHistory() {
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "select * from " + "history";

        Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList<HistoryData> recordsList = new ArrayList<HistoryData>();
        // Walks from the last row back to the first, so the list comes out in reverse of the
        // query's order; an empty table skips the loop and returns an empty list.
        if (cursor.moveToLast()) {
            do {
                HistoryData record = new HistoryData();
                // getColumnIndex returns -1 for a missing column, while id and language below use
                // getColumnIndexOrThrow and throw IllegalArgumentException instead.
                record.setTvWord(cursor.getString(cursor.getColumnIndex("history_english")));
                record.setTvMeanig(cursor.getString(cursor.getColumnIndex("history_hindi")));
                record.setTvDate(cursor.getString(cursor.getColumnIndex("history_date")));
                record.setIsFavourite(cursor.getInt(cursor.getColumnIndex("history_favourite")));
                record.setTvLabel(cursor.getString(cursor.getColumnIndex("history_label")));
                record.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                record.setWhichLanguage(cursor.getString(cursor.getColumnIndexOrThrow("language")));
                recordsList.add(record);
            } while (cursor.moveToPrevious());
        }

        cursor.close();
        db.close();
        return recordsList;
    }

    public ArrayList<HistoryData> getFavourites() {
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "select * from " + "favourite";

        Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList<HistoryData> recordsList = new ArrayList<HistoryData>();

        // Same reverse walk as getHistory, mapping the favourite_ columns into HistoryData.
        if (cursor.moveToLast()) {
            do {
                HistoryData record = new HistoryData();
                record.setTvWord(cursor.getString(cursor.getColumnIndex("favourite_english")));
                record.setTvMeanig(cursor.getString(cursor.getColumnIndex("favourite_hindi")));
                record.setTvDate(cursor.getString(cursor.getColumnIndex("favourite_date")));
                record.setIsFavourite(cursor.getInt(cursor.getColumnIndex("favourite_favourite")));
                record.setTvLabel(cursor.getString(cursor.getColumnIndex("favourite_label")));
                record.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                record.setWhichLanguage(cursor.getString(cursor.getColumnIndexOrThrow("language")));

                recordsList.add(record);

            } while (cursor.moveToPrevious());
        }
        cursor.close();
        db.close();
        return recordsList;
    }

    public ArrayList<WordOfTheDayData> getWordOfTheDay(String date) {
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "select * from " + "wordoftheday" + " Where pick_date" + " = ?";



        // String.valueOf on a null date gives the text "null", so the query then looks for that
        // literal instead of failing on a null bind argument.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(date)});
        ArrayList<WordOfTheDayData> recordsList = new ArrayList<WordOfTheDayData>();



        // Several picks can share one date; they come back with the last row first.
        if (cursor.moveToLast()) {
            do {
                WordOfTheDayData record = new WordOfTheDayData();
                // The id is read as a string here, unlike the getInt used for the history and
                // favourite ids.
                record.setId(cursor.getString(cursor.getColumnIndex("id")));
                record.setTvWord(cursor.getString(cursor.getColumnIndex("pick_eng")));
                record.setTvMeaning(cursor.getString(cursor.getColumnIndex("pick_hindi")));
                record.setTvDate(cursor.getString(cursor.getColumnIndex("pick_date")));
                record.setIsfavorite(cursor.getInt(cursor.getColumnIndex("favorite")));


                recordsList.add(record);

            } while (cursor.moveToPrevious());
        }
        cursor.close();
        db.close();
        return recordsList;
    }


    /**
     * Same row mapping and reverse order as getWordOfTheDay, but over every date.
     */
    public ArrayList<WordOfTheDayData> getWordsOfTheDay() {
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "select * from " + "wordoftheday";

        Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList<WordOfTheDayData> recordsList = new ArrayList<WordOfTheDayData>();

        if (cursor.moveToLast()) {
            do {
                WordOfTheDayData record = new WordOfTheDayData();
                record.setId(cursor.getString(cursor.getColumnIndex("id")));
                record.setTvWord(cursor.getString(cursor.getColumnIndex("pick_eng")));
                record.setTvMeaning(cursor.getString(cursor.getColumnIndex("pick_hindi")));
                record.setTvDate(cursor.getString(cursor.getColumnIndex("pick_date")));
                record.setIsfavorite(cursor.getInt(cursor.getColumnIndex("favorite")));


                recordsList.add(record);

            } while (cursor.moveToPrevious());
        }
        cursor.close();
        db.close();
        return recordsList;
    }
    public void deleteWordOfTheDay(String word) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every wordoftheday row whose English word matches, whatever its date.
        db.delete("wordoftheday", "pick_eng" + "= ?", new String[]{word});
        db.close();
    }
}

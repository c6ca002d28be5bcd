/*
 * Process-wide singleton over two SharedPreferences files, created from the Context passed to the
 * first getInstance call. Every getter and setter uses only the user_data file. Each put commits
 * right away through a single Editor that is reused across calls.
 */
package com.caldara.convertor.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class UserPreferences {


    private static UserPreferences instance;
    private SharedPreferences.Editor userEditor;
    private SharedPreferences.Editor hintEditor;
    private static SharedPreferences userPrefs;
    private static SharedPreferences hintPrefs;


    private UserPreferences(Context context) {
        userPrefs = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        userEditor = userPrefs.edit();
        hintPrefs = context.getSharedPreferences("app_hint_data", Context.MODE_PRIVATE);
        hintEditor = hintPrefs.edit();
    }


    /**
     * synchronized so concurrent first calls build one instance; the context given on later calls
     * is ignored.
     */
    public static synchronized UserPreferences getInstance(Context context) {

        if (instance == null)
            instance = new UserPreferences(context);

        return instance;
    }



    public int getInt(String name, int defaultValue) {
        return userPrefs.getInt(name, defaultValue);
    }

    public String getString(String name, String defaultValue) {
        return userPrefs.getString(name, defaultValue);
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        return userPrefs.getBoolean(name, defaultValue);
    }



    public void putInt(String name, int value) {
        // commit writes to disk synchronously on the calling thread; its success result is
        // discarded.
        userEditor.putInt(name, value).commit();
    }

    public void putString(String name, String value) {
        userEditor.putString(name, value).commit();
    }

    public void putBoolean(String name, boolean value) {
        userEditor.putBoolean(name, value).commit();
    }


}

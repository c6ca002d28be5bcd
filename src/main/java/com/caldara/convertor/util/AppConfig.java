/*
 * Static settings read across the app; saveHistory gates history writes on the dictionary result
 * screen.
 */
package com.caldara.convertor.util;

import android.os.Environment;

public class AppConfig {
    public static boolean debugEnabled = false;
    public static boolean saveHistory = false;
    public static String apiKey = "YOUR_TRANSLATE_API_KEY";

    /**
     * Ends with "/" so file names can be appended to it directly.
     */
    public static String dictionaryPath = Environment.getExternalStorageDirectory().getPath()+"/dic/";
}

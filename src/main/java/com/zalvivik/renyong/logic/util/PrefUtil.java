/*
 * Reads and writes boolean flags in the library's own private preferences file, which is opened
 * afresh on each call.
 */
package com.zalvivik.renyong.logic.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's own saved flags, in one preferences file.
 */
public class PrefUtil {
    static final String file_name = "game_lib_pref";

    static SharedPreferences prefs(Context cxt) {
        return cxt.getSharedPreferences(file_name, Context.MODE_PRIVATE);
    }

    public static boolean getValue(Context cxt, String key, boolean defValue) {
        return prefs(cxt).getBoolean(key, defValue);
    }

    public static void saveValue(Context cxt, String key, boolean value) {
        // apply() writes in the background, but the new value can be read back at once.
        prefs(cxt).edit().putBoolean(key, value).apply();
    }
}

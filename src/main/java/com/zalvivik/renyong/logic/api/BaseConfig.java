/*
 * Loads key-value settings from the params.properties asset into a static Bundle and returns them
 * as strings by key. init picks a context, replaces the Bundle and calls load. getConfig therefore
 * needs init to have run first, since configs is null until then. The public constants are plain
 * key strings equal to their own names.
 */
package com.zalvivik.renyong.logic.api;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Properties;

public class BaseConfig {

    static Context mCxt;

    /**
     * Each call starts a fresh Bundle, so calling init again drops earlier keys and reloads the
     * file.
     */
    public static void init(Context cxt) {
        mCxt = cxt.getApplicationContext();
        if (mCxt == null) {
            mCxt = cxt;
        }
        configs = new Bundle();
        load();
    }

    public static final String us_qq = "us_qq";
    public static final String us_email = "us_email";
    public static final String us_name = "us_name";
    public static final String umeng_key = "umeng_key";
    public static final String copy_right = "copy_right";
    public static final String switch_key = "switch_key";

    static Bundle configs;

    private static void load() {
        Properties prop = new Properties();
        // If the asset is missing or unreadable, the IOException is printed and configs stays
        // empty, so every getConfig call returns an empty string.
        try {
            InputStream is = mCxt.getAssets().open("params.properties");
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(is))) {
                prop.load(bf);
            }
            Enumeration<?> enumKey = prop.propertyNames();
            while (enumKey.hasMoreElements()) {
                String key = (String) enumKey.nextElement();
                if (!TextUtils.isEmpty(key)) {
                    configs.putString(key, prop.getProperty(key));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getConfig(String key) {
        if (configs.containsKey(key)) {
            return configs.getString(key);
        }
        return "";
    }

}

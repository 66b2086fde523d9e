package com.zalvivik.renyong.lib;

import android.Manifest;

import com.jaltevo.tripleafree.MainActivity;

/**
 * What the splash needs to know of the game: where to go, what to ask for and whom to contact.
 */
public class GameConfig {
    /**
     * The activity the splash opens when it is done.
     */
    public static Class<?> mainActivityClass = MainActivity.class;

    /**
     * Asked for at the splash.
     */
    public static String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Set at the start from params.properties. */
    public static String us_qq = "";
}

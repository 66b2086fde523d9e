package com.facebook.ads;

import android.util.Log;

/**
 * Stand-in for the Facebook Audience Network settings (an ad service, not rebuilt here).
 */
public class AdSettings {

    /**
     * Only logs; the real call marks the device to receive test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
        Log.i("AdSettings", "addTestDevice " + deviceIdHash);
    }
}

package com.zalvivik.renyong.lib.util;

import android.app.Activity;
import android.util.Log;

/**
 * Set-up of a further ad network from the splash. This app carries only the Tencent one, which
 * GameApi.initAdApp starts, so there is nothing to set up here.
 */
public class OtherADS {

    public static void init(Activity activity) {
        // Only logs; getPackageName names the app in the message.
        Log.e("OtherADS", "no further ad network in " + activity.getPackageName());
    }
}

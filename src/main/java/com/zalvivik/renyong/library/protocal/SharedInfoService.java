package com.zalvivik.renyong.library.protocal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the user agreed to the protocol.
 */
public class SharedInfoService {
    private static final String is_agree_protocol = "is_agree_protocol";
    private final SharedPreferences prefs;

    private SharedInfoService(Context context) {
        // The application context keeps this wrapper from holding an activity.
        prefs = context.getApplicationContext().getSharedPreferences("protocal_info", Context.MODE_PRIVATE);
    }

    /** A light wrapper: the preferences file itself is shared by the platform. */
    public static SharedInfoService getInstance(Context context) {
        return new SharedInfoService(context);
    }

    public boolean getIsAgreeProtocol() {
        // False until setIsAgreeProtocl(true) has been called.
        return prefs.getBoolean(is_agree_protocol, false);
    }

    public void setIsAgreeProtocl(boolean agree) {
        // apply writes to disk in the background; the new value reads back at once.
        prefs.edit().putBoolean(is_agree_protocol, agree).apply();
    }
}

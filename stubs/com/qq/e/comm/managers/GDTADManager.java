package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Tencent ad SDK's manager (an ad service, not rebuilt here): it notes the app
 * id it was started with.
 */
public class GDTADManager {
    private static final GDTADManager instance = new GDTADManager();

    public static GDTADManager getInstance() {
        return instance;
    }

    public boolean initWith(Context context, String appId) {
        Log.i("GDTADManager", "initWith " + appId);
        return true;
    }
}

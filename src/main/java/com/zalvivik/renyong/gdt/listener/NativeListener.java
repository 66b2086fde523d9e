/*
 * Holds native ad callbacks that other code calls directly, since the class implements no SDK
 * interface. A shown ad queues the next native load through GameApi with 500L, and a failure does
 * so with 6000L. The other events only log.
 */
package com.zalvivik.renyong.gdt.listener;

import android.util.Log;

import com.zalvivik.renyong.lib.GameApi;
import com.zalvivik.renyong.logic.enumeration.AdsType;

public class NativeListener {
    private static final String Tag = "ylh_ad_native";

    public void onAdShow(){
        Log.e(Tag,"onAdShow ");
        GameApi.postLoadAds(AdsType.Native,500L);
    }

    public void onAdFailed(String msg){
        Log.e(Tag,"onAdFailed " + msg);
        GameApi.postLoadAds(AdsType.Native,6000L);
    }

    public void onAdReady(){
        Log.e(Tag,"onAdReady ");
    }

    public void onAdClick(){
        Log.e(Tag,"onAdClick ");
    }

    public void onAdClosed(){
        Log.e(Tag,"onAdClosed ");
    }
}

/*
 * Receives interstitial ad callbacks and logs each one, with its own tag. The only event that does
 * more is a failed load, which hands GameApi a request for another interstitial load after a
 * delay. Every other callback, including a close, only logs and leaves any further loading to the
 * calling code.
 */
package com.zalvivik.renyong.gdt.listener;

import android.util.Log;

import com.zalvivik.renyong.lib.GameApi;
import com.zalvivik.renyong.logic.enumeration.AdsType;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class InterListener implements UnifiedInterstitialADListener {
    private static final String Tag = "yyh_ad_inter";

    @Override
    public void onADReceive() {
        Log.e(Tag,"onADReceive ");
    }

    @Override
    public void onVideoCached() {
        Log.e(Tag,"onVideoCached ");
    }

    @Override
    public void onNoAD(AdError adError) {
        // Both message and code are logged, and the request to GameApi.postLoadAds carries a fixed
        // 10000L rather than zero.
        Log.e(Tag,"onNoAD " + adError.getErrorMsg() + " " + adError.getErrorCode());
        GameApi.postLoadAds(AdsType.Inter,10000L);
    }

    @Override
    public void onADOpened() {
        Log.e(Tag,"onADOpened ");
    }

    @Override
    public void onADExposure() {
        Log.e(Tag,"onADExposure ");
    }

    @Override
    public void onADClicked() {
        Log.e(Tag,"onADClicked ");
    }

    @Override
    public void onADLeftApplication() {
        Log.e(Tag,"onADLeftApplication ");
    }

    @Override
    public void onADClosed() {
        Log.e(Tag,"onADClosed ");
    }

    @Override
    public void onRenderSuccess() {
        Log.e(Tag,"onRenderSuccess ");
    }

    @Override
    public void onRenderFail() {
        Log.e(Tag,"onRenderFail ");
    }
}

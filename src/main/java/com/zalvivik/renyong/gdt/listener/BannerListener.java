/*
 * Receives banner ad callbacks from the ad SDK and only writes each event to the Android log under
 * one tag. Unlike the interstitial, native and video handlers here, it asks GameApi for no new
 * load, so a failed or closed banner is left as the SDK leaves it.
 */
package com.zalvivik.renyong.gdt.listener;

import android.util.Log;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

public class BannerListener implements UnifiedBannerADListener {
    private static final String Tag = "ylh_ad_banner";

    @Override
    public void onNoAD(AdError adError) {
        Log.e(Tag,"onNoAD - " + adError.getErrorMsg());
    }

    @Override
    public void onADReceive() {
        Log.e(Tag,"onADReceive");
    }

    @Override
    public void onADExposure() {
        Log.e(Tag,"onADExposure");
    }

    @Override
    public void onADClosed() {
        Log.e(Tag,"onADClosed");
    }

    @Override
    public void onADClicked() {
        Log.e(Tag,"onADClicked");
    }

    @Override
    public void onADLeftApplication() {
        Log.e(Tag,"onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay() {
        Log.e(Tag,"onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay() {
        Log.e(Tag,"onADCloseOverlay");
    }
}

package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener: callbacks that do nothing unless overridden.
 */
public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}

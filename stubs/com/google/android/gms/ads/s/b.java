package com.google.android.gms.ads.s;

/**
 * Stand-in for the Google Mobile Ads rewarded-video reward item (shipped under this short name).
 */
public interface b {
}

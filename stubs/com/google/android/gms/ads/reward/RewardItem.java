package com.google.android.gms.ads.reward;

/**
 * Stand-in for the Google Mobile Ads rewarded-video reward item.
 */
public interface RewardItem {
}

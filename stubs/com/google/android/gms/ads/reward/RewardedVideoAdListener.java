package com.google.android.gms.ads.reward;

/**
 * Stand-in for the Google Mobile Ads rewarded-video listener, with the callbacks its implementers
 * declare.
 */
public interface RewardedVideoAdListener {
    void onRewardedVideoAdClosed();

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoCompleted();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoStarted();
}

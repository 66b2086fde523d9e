package com.google.android.gms.ads.s;

/**
 * Stand-in for the Google Mobile Ads rewarded-video listener (shipped under this short name),
 * with the callbacks its implementers declare.
 */
public interface d {
    void B0();

    void D0();

    void F();

    void L0();

    void M0(b rewardItem);

    void onRewardedVideoCompleted();

    void t0(int value);

    void x0();
}

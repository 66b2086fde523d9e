/*
 * Wraps one reward video ad for an Activity, and the constructor registers this object as that
 * ad's listener. loadAd starts a fetch, onADLoad marks the ad ready, and showAd plays it and
 * clears the mark. So isAdReady stays false from one show until the next onADLoad, and each show
 * needs a fresh loadAd. A reward reports success to GameApi, and an error asks GameApi for another
 * video load.
 */
package com.zalvivik.renyong.gdt.listener;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import com.zalvivik.renyong.lib.GameApi;
import com.zalvivik.renyong.logic.enumeration.AdsType;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class VideoWrapper implements RewardVideoADListener {
    private static final String Tag = "ylh_ad_video";
    RewardVideoAD mVideo;
    Activity mActivity;
    /**
     * Set only in onADLoad and cleared only in showAd.
     */
    private boolean isReady;
    public VideoWrapper(Activity activity,String placementId){
        mActivity = activity;
        mVideo = new RewardVideoAD(activity,placementId,VideoWrapper.this,true);
    }


    public void loadAd(){
        mVideo.loadAD();
    }

    public void showAd(){
        mVideo.showAD(mActivity);
        isReady = false;
    }


    // A loaded ad counts as stale one second before it expires
    public boolean isAdReady(){
        // For example, with an expire timestamp of 50000, elapsedRealtime 48999 reports ready and
        // 49000 does not.
        return isReady && SystemClock.elapsedRealtime() < mVideo.getExpireTimestamp() - 1000;
    }


    @Override
    public void onADLoad() {
        Log.e(Tag,"onADLoad");
        isReady = true;
    }

    @Override
    public void onVideoCached() {
        Log.e(Tag,"onVideoCached");
    }

    @Override
    public void onADShow() {
        Log.e(Tag,"onADShow");
    }

    @Override
    public void onADExpose() {
        Log.e(Tag,"onADExpose");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        Log.e(Tag,"onReward");
        GameApi.onRewardAdsSuccess();
    }

    @Override
    public void onADClick() {
        Log.e(Tag,"onADClick");
    }

    @Override
    public void onVideoComplete() {
        Log.e(Tag,"onVideoComplete");
    }

    @Override
    public void onADClose() {
        Log.e(Tag,"onADClose");
    }

    @Override
    public void onError(AdError adError) {
        Log.e(Tag,"onError - " + adError.getErrorMsg());
        GameApi.postLoadAds(AdsType.Video,10000L);
    }
}

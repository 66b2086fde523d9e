package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;

/**
 * Stand-in for the Tencent ad SDK's rewarded video (an ad service, not rebuilt here). With no
 * network, a load answers on the main thread with an ad that expires 30 minutes later (on the
 * elapsed-realtime clock); showing it plays it through to the reward and the close, and showing
 * with no ad loaded is an error.
 */
public class RewardVideoAD {
    static final long valid_ms = 30 * 60 * 1000;
    private final RewardVideoADListener listener;
    private long expireTimestamp;
    private boolean loaded;

    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                expireTimestamp = SystemClock.elapsedRealtime() + valid_ms;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    /**
     * Fires every callback before returning; the SDK plays a video and reports them over time.
     */
    public void showAD(Activity activity) {
        if (!loaded) {
            listener.onError(new AdError(4014, "no ad loaded"));
            return;
        }
        loaded = false;
        listener.onADShow();
        listener.onADExpose();
        listener.onVideoComplete();
        listener.onReward(new HashMap<String, Object>());
        listener.onADClose();
    }
}

package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the Tencent ad SDK's interstitial (an ad service, not rebuilt here). With no
 * network, a load answers on the main thread: an ad for any position id, no ad for an empty one.
 * Show opens and exposes the ad once.
 */
public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean valid;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(5004, "no ad for position " + posId));
                    return;
                }
                valid = true;
                listener.onADReceive();
                listener.onRenderSuccess();
            }
        });
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Displays nothing and never answers onADClosed; the SDK answers it when the ad closes.
     */
    public void show() {
        if (!valid) {
            return;
        }
        valid = false;
        listener.onADOpened();
        listener.onADExposure();
    }
}

package com.zalvivik.renyong.lib;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zalvivik.renyong.gdt.YlhAdImp;
import com.zalvivik.renyong.lib.api.IAdApi;
import com.zalvivik.renyong.logic.enumeration.AdsType;
import com.zalvivik.renyong.logic.util.DailyCounterUtil;

import java.util.Random;

/**
 * Static entry points of the game library; ads go through the IAdApi this app carries.
 */
public class GameApi {
    private static final String Tag = "GameApi";
    /**
     * One ad implementation for the whole process, created when the class loads.
     */
    static IAdApi adApi = new YlhAdImp();
    /**
     * Bound to the main looper, so posted loads run on the main thread whatever thread asks.
     */
    static Handler mHandler = new Handler(Looper.getMainLooper());
    static Random random = new Random();

    public static void initAdApp(Application app) {
        adApi.adApiInitAdApp(app);
    }

    /**
     * Asks the ad API to load the type after ms milliseconds, on the main thread.
     */
    public static void postLoadAds(final AdsType type, long ms) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adApi.adApiLoadAds(type);
            }
        }, ms);
    }

    /**
     * True with a chance of rate percent: 100 always, 0 never.
     */
    public static boolean defaultRateShowAd(int rate) {
        // nextInt(100) is 0 to 99: rate 30 is true for 30 of 100 values; a negative rate is never
        // true, above 100 always.
        return random.nextInt(100) < rate;
    }

    /**
     * The part of the start that must wait for the protocol consent.
     */
    public static void real_init_app() {
        // Only this step waits for consent; everything else in the start runs before it.
        DailyCounterUtil.refreshTime();
    }

    public static void onRewardAdsSuccess() {
        Log.e(Tag, "onRewardAdsSuccess");
    }
}

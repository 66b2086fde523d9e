/*
 * Contract for an ad backend: app-level and main-activity initialization, teardown, a rate-based
 * show check, and per-AdsType load, show and readiness queries.
 */
package com.zalvivik.renyong.lib.api;

import android.app.Activity;
import android.app.Application;

import com.zalvivik.renyong.logic.api.IBaseApi;
import com.zalvivik.renyong.logic.enumeration.AdsType;

public interface IAdApi extends IBaseApi {
    void adApiInitAdApp(Application application);

    void adApiInitAdOnMainActivity(Activity act, int vWidth, boolean init);

    void adApiDestroyAd();

    boolean adApiRateShowAd(int rate);

    void adApiLoadAds(AdsType adsType);

    void adApiShowAds(AdsType adsType);

    boolean adApiCanShowAds(AdsType adsType);

}

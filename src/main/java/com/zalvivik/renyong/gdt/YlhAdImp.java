/*
 * Adapts the IAdApi interface onto the static AdImp methods. adApiInitAdApp initialises the SDK
 * with the application and app id, and adApiInitAdOnMainActivity then sets up AdImp, ignoring
 * activityId and autoInsertBanner. Destroy does nothing, and the show-rate decision is left to
 * GameApi's default.
 */
package com.zalvivik.renyong.gdt;

import android.app.Activity;
import android.app.Application;

import com.zalvivik.renyong.lib.GameApi;
import com.zalvivik.renyong.lib.api.IAdApi;
import com.zalvivik.renyong.logic.enumeration.AdsType;
import com.qq.e.comm.managers.GDTADManager;

public class YlhAdImp implements IAdApi {

    @Override
    public void adApiInitAdApp(Application app) {
        GDTADManager.getInstance().initWith(app, Constants.ad_app_id);
    }

    @Override
    public void adApiDestroyAd() {
    }

    @Override
    public void adApiInitAdOnMainActivity(Activity activity, int activityId, boolean autoInsertBanner) {
        AdImp.initAd(activity);
    }

    @Override
    public boolean adApiCanShowAds(AdsType type) {
        return AdImp.isAdReady(type);
    }

    @Override
    public void adApiLoadAds(AdsType type) {
        AdImp.loadAd(type);
    }

    @Override
    public void adApiShowAds(AdsType type) {
        AdImp.showAd(type);
    }

    @Override
    public boolean adApiRateShowAd(int showRate) {
        return GameApi.defaultRateShowAd(showRate);
    }
}

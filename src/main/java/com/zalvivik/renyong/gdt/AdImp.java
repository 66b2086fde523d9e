/*
 * Routes ad requests keyed by AdsType to static ad objects shared by the whole process: a video
 * wrapper, an interstitial that also answers Native requests, and a banner view shown through a
 * BannerHolder. initAd must run first, because it stores the activity and builds the interstitial,
 * the holder and, only when the video id is non-empty, the video wrapper. The other methods use
 * these without null checks except for video. Banners have no separate load step: showAd builds,
 * attaches and loads a fresh view each time.
 */
package com.zalvivik.renyong.gdt;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.zalvivik.renyong.gdt.listener.BannerListener;
import com.zalvivik.renyong.gdt.listener.InterListener;
import com.zalvivik.renyong.gdt.listener.VideoWrapper;
import com.zalvivik.renyong.lib.income.BannerHolder;
import com.zalvivik.renyong.logic.enumeration.AdsType;
import com.zalvivik.renyong.logic.util.LayoutUtil;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.comm.managers.setting.GlobalSetting;

public class AdImp {
    private static final String Tag = "ylh_ad";

    static Activity mActivity;
    static BannerHolder mHolder;
    static VideoWrapper mVideo;
    static UnifiedInterstitialAD mInter;
    static UnifiedBannerView mBanner;

    public static void initAd(Activity activity){
        mActivity=activity;
        GlobalSetting.setChannel(9);

        mInter = new UnifiedInterstitialAD(activity, Constants.ad_inter_pos_id, new InterListener());

        mHolder=new BannerHolder(activity, true);
        // With an empty video id mVideo stays null, so each Video request below does nothing or
        // reports not ready.
        if(!TextUtils.isEmpty(Constants.ad_video_pos_id))
            mVideo=new VideoWrapper(activity, Constants.ad_video_pos_id);

    }

    public static void loadAd(AdsType type) {
        Log.e(Tag, "loadAd - "+type);
        switch (type){
            case Video:
                if(mVideo!=null)mVideo.loadAd();
                break;
            case Inter:
            case Native:
                mInter.loadAD();
                break;
        }

    }

    public static boolean isAdReady(AdsType type){
        Log.e(Tag, "isAdReady - "+type);
        switch (type){
            case Video:
                if(mVideo!=null)return mVideo.isAdReady();
                break;
            case Banner:
                // Banners always report ready because showAd creates and loads them on demand.
                return true;
            case Inter:
            case Native:
                return mInter.isValid();
        }
        return false;
    }

    public static void showAd(AdsType type){
        Log.e(Tag, "showAd - "+type);
        switch (type){
            case Video:
                if(mVideo!=null)mVideo.showAd();
                break;
            case Banner:
                // Each Banner show replaces the previous view: the old one is hidden in the holder
                // and destroyed before a new one is created.
                if (mBanner != null) {
                    mHolder.hideBanner();
                    mBanner.destroy();
                }
                mBanner = new UnifiedBannerView(mActivity, Constants.ad_app_id, Constants.ad_banner_pos_id, new BannerListener());
                mBanner.setRefresh(30);
                int width= LayoutUtil.getBannerWidth(mActivity);
                // Height keeps a 6.4:1 ratio, e.g. a width of 1080 gives 1080 / 6.4 = 168.75,
                // rounded to 169.
                FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(width, Math.round(width/6.4F));
                mBanner.setLayoutParams(lp);
                mHolder.showBanner(mBanner);
                mBanner.loadAD();
                break;
            case Inter:
            case Native:
                mInter.show();
                break;
        }

    }


}

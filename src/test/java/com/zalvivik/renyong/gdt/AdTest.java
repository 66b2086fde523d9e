/*
 * Robolectric tests of YlhAdImp, used only through IAdApi. Each test starts a plain activity and
 * the app-level ad init. It then drives loads, shows and readiness checks, letting posted work run
 * through the main looper and moving the system clock. The ad classes' log lines are counted.
 * Static ad ids and the cached video are put back after each test.
 */
package com.zalvivik.renyong.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.zalvivik.renyong.lib.api.IAdApi;
import com.zalvivik.renyong.logic.enumeration.AdsType;
import com.zalvivik.renyong.logic.util.LayoutUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The Tencent ad wrapper called through IAdApi, as a game would.
 */
@RunWith(RobolectricTestRunner.class)
public class AdTest {
    IAdApi api = new YlhAdImp();
    Activity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(Activity.class);
        api.adApiInitAdApp(RuntimeEnvironment.getApplication());
    }

    @After
    public void restore() {
        // Constants and AdImp.mVideo are static, so a test that changes them would otherwise
        // affect later ones.
        Constants.ad_inter_pos_id = "YOUR_INTER_POS_ID";
        Constants.ad_video_pos_id = "";
        AdImp.mVideo = null;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static int logs(String tag, String msg) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Messages are trimmed before they are compared.
            if (item.msg.trim().equals(msg)) n++;
        }
        return n;
    }

    @Test
    public void wrapperInitsBannerAndInterstitial() {
        // App init logs exactly once.
        assertEquals(1, logs("GDTADManager", "initWith YOUR_APP_ID"));
        api.adApiInitAdOnMainActivity(activity, 0, false);
        assertTrue(api.adApiCanShowAds(AdsType.Banner));
        api.adApiShowAds(AdsType.Banner);
        idle(0);
        // The banner sits in a holder that the show call attaches to the window once the looper
        // runs.
        FrameLayout holder = AdImp.mHolder.getParent();
        assertTrue(holder.isAttachedToWindow());
        UnifiedBannerView banner = (UnifiedBannerView) holder.getChildAt(0);
        int width = LayoutUtil.getBannerWidth(activity);
        assertEquals(width, banner.getLayoutParams().width);
        // Width is the screen's short side and height is that width divided by 6.4 and rounded, so
        // a 320-pixel width gives 50.
        assertEquals(Math.round(width / 6.4f), banner.getLayoutParams().height);
        assertEquals(1, logs("ylh_ad_banner", "onADReceive"));
        api.adApiShowAds(AdsType.Banner);
        assertEquals(1, holder.getChildCount());
        // Showing again swaps in a new banner instead of adding a second one.
        assertNotSame(banner, holder.getChildAt(0));

        // Each type is ready only between a completed load and the next show.
        for (AdsType type : new AdsType[]{AdsType.Inter, AdsType.Native}) {
            assertFalse(api.adApiCanShowAds(type));
            api.adApiLoadAds(type);
            idle(0);
            assertTrue(api.adApiCanShowAds(type));
            api.adApiShowAds(type);
            assertFalse(api.adApiCanShowAds(type));
        }
        assertEquals(2, logs("yyh_ad_inter", "onADExposure"));
        // No video position id is set here, so no video object exists and video cannot show.
        assertNull(AdImp.mVideo);
        assertFalse(api.adApiCanShowAds(AdsType.Video));
    }

    @Test
    public void noInterstitialAdLoadsAgainAfterTenSeconds() {
        Constants.ad_inter_pos_id = "";
        api.adApiInitAdOnMainActivity(activity, 0, false);
        api.adApiLoadAds(AdsType.Inter);
        idle(0);
        assertEquals(1, logs("ylh_ad", "loadAd - Inter"));
        // With an empty interstitial id the load fails, and the retry comes 10000 ms later:
        // nothing new at 9999 ms, a second load at 10000 ms.
        idle(9999);
        assertEquals(1, logs("ylh_ad", "loadAd - Inter"));
        idle(1);
        assertEquals(2, logs("ylh_ad", "loadAd - Inter"));
    }

    @Test
    public void rewardedVideoIsReadyUntilASecondBeforeItExpires() {
        Constants.ad_video_pos_id = "video_pos";
        api.adApiInitAdOnMainActivity(activity, 0, false);
        api.adApiLoadAds(AdsType.Video);
        idle(0);
        assertTrue(api.adApiCanShowAds(AdsType.Video));
        // the stand-in's ads expire 30 minutes after loading
        ShadowSystemClock.advanceBy(Duration.ofMillis(30 * 60 * 1000 - 1001));
        // Still ready 1001 ms before expiry; one more millisecond reaches the one-second margin,
        // and the ad is no longer ready.
        assertTrue(api.adApiCanShowAds(AdsType.Video));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertFalse(api.adApiCanShowAds(AdsType.Video));

        api.adApiLoadAds(AdsType.Video);
        idle(0);
        api.adApiShowAds(AdsType.Video);
        assertFalse(api.adApiCanShowAds(AdsType.Video));
        // A shown rewarded video reports its success to GameApi.
        assertEquals(1, logs("GameApi", "onRewardAdsSuccess"));

        // Showing again with nothing loaded logs an error, and after 10000 ms of looper time an ad
        // is ready again.
        api.adApiShowAds(AdsType.Video);
        assertEquals(1, logs("ylh_ad_video", "onError - no ad loaded"));
        idle(10000);
        assertTrue(api.adApiCanShowAds(AdsType.Video));
    }

    @Test
    public void rateShowAdAtTheEnds() {
        // Rates 100 and 0 give fixed results despite the random draw.
        assertTrue(api.adApiRateShowAd(100));
        assertFalse(api.adApiRateShowAd(0));
    }
}

/*
 * Exercises NativeAd under Robolectric by feeding it either real load requests or fake ads built
 * by the Data helper. Fake ads go straight into onADLoaded, so the pattern type, app flag and app
 * status are fixed per test. AdTest.logs counts log lines to observe callbacks and load requests,
 * and AdTest.idle advances the paused main looper so posted work and delayed reloads run on
 * demand. show() attaches adRootView to the activity's decor view, so assertions look views up
 * there by id.
 */
package com.zalvivik.renyong.gdt;

import static com.zalvivik.renyong.gdt.AdTest.idle;
import static com.zalvivik.renyong.gdt.AdTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pry.android.library.R;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.zalvivik.renyong.gdt.listener.NativeListener;
import com.zalvivik.renyong.logic.util.LayoutUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The native ad: load, show in the decor view by pattern type, close, follow-up loads, label.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    Activity activity;
    NativeAd ad;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(Activity.class);
        // The ad layer is set up on this activity before any NativeAd exists, and start() runs
        // before every test, so each test gets this setup and a new NativeAd for "native_pos".
        new YlhAdImp().adApiInitAdOnMainActivity(activity, 0, false);
        ad = new NativeAd(activity, "native_pos", new NativeListener());
    }

    String text(int id) {
        // The search covers the whole decor view, so it finds ad views that show() attached there.
        // An id that is missing or not a TextView fails the test with an exception rather than an
        // assertion.
        return ((TextView) activity.getWindow().getDecorView().findViewById(id)).getText().toString();
    }

    int nativeLoads() {
        // Each native load request writes this line, so the count is how many loads have been
        // issued, including delayed follow-up ones.
        return logs("ylh_ad", "loadAd - Native");
    }

    @Test
    public void nativeAdLoadsShowsAndCloses() {
        ad.load();
        // The second call comes while the first is still pending, and the assertion below expects
        // only one onAdReady for both calls.
        ad.load();
        idle(0);
        assertEquals(1, logs("ylh_ad_native", "onAdReady"));
        assertTrue(ad.isAdReady());

        // Showing consumes the loaded ad, so isAdReady turns false right after.
        ad.show();
        assertFalse(ad.isAdReady());
        assertEquals(LayoutUtil.getDecorView(activity), ad.adRootView.getParent());
        assertEquals("Ad 1", text(R.id.text_title));
        assertEquals("下载", text(R.id.btn_download));
        // onAdShow is reported through a posted task, so it is only counted after the looper runs.
        idle(0);
        assertEquals(1, logs("ylh_ad_native", "onAdShow"));
        // Half a second after showing, the logged load count is still one.
        idle(500);
        assertEquals(1, nativeLoads());

        // Closing detaches the root view from the decor and reports onAdClosed exactly once.
        ad.adRootView.findViewById(R.id.close_button).performClick();
        assertNull(ad.adRootView.getParent());
        assertEquals(1, logs("ylh_ad_native", "onAdClosed"));
    }

    @Test
    public void eachPatternTypeFillsItsViews() {
        // Type 2 hides the poster image and shows the media view. Type 3 fills the three-image
        // title and description. Type 4 fills text_desc.
        ad.onADLoaded(Collections.singletonList((NativeUnifiedADData) new Data(2, true, 0)));
        ad.show();
        assertEquals(View.GONE, activity.findViewById(R.id.img_poster).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gdt_media_view).getVisibility());
        assertEquals("title 2", text(R.id.text_title));

        ad.onADLoaded(Collections.singletonList((NativeUnifiedADData) new Data(3, true, 0)));
        ad.show();
        assertEquals("title 3", text(R.id.native_3img_title));
        assertEquals("desc 3", text(R.id.native_3img_desc));

        ad.onADLoaded(Collections.singletonList((NativeUnifiedADData) new Data(4, true, 0)));
        ad.show();
        assertEquals("desc 4", text(R.id.text_desc));
    }

    @Test
    public void listenerCanShowFromOnAdReady() {
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals.
        final boolean[] readyInside = new boolean[1];
        ad = new NativeAd(activity, "native_pos", new NativeListener() {
            @Override
            public void onAdReady() {
                // This reads the test's ad field, which is assigned once the constructor returns
                // and before onADLoaded fires onAdReady. The ad is already marked ready at this
                // point, so showing from inside the callback works.
                readyInside[0] = ad.isAdReady();
                ad.show();
            }
        });
        ad.onADLoaded(Collections.singletonList((NativeUnifiedADData) new Data(1, true, 0)));
        assertTrue(readyInside[0]);
        assertEquals("title 1", text(R.id.text_title));
        assertFalse(ad.isAdReady());
    }

    @Test
    public void failedLoadAsksAgainAfterSixSeconds() {
        // An empty list counts as a failed load, so nothing becomes ready and show() creates no
        // root view.
        ad.onADLoaded(Collections.<NativeUnifiedADData>emptyList());
        assertFalse(ad.isAdReady());
        ad.show();
        assertNull(ad.adRootView);
        // The retry is due exactly 6000 ms later: none has been issued at 5999 ms, and one appears
        // after the next millisecond.
        idle(5999);
        assertEquals(0, nativeLoads());
        idle(1);
        assertEquals(1, nativeLoads());
    }

    @Test
    public void buttonLabelFollowsTheAppStatus() {
        Button button = new Button(activity);
        // A non-app ad gets the browse label whatever its status.
        NativeAd.updateAdAction(button, new Data(1, false, 0));
        assertEquals("浏览", button.getText().toString());
        // Status 4 shows the download progress from getProgress, so it reads "37%". Status 3 is
        // not one of the single flag values and falls back to the same label as a non-app ad.
        int[] status = {0, 1, 2, 4, 8, 16, 3};
        String[] label = {"下载", "启动", "更新", "37%", "安装", "下载失败，重新下载", "浏览"};
        for (int i = 0; i < status.length; i++) {
            NativeAd.updateAdAction(button, new Data(1, true, status[i]));
            assertEquals(label[i], button.getText().toString());
        }
    }

    /** Test helper: one ad of the given pattern type and app status. */
    static class Data implements NativeUnifiedADData {
        /**
         * Pattern type, app flag and status, which set the layout and button label chosen by
         * NativeAd.
         */
        final int type;
        final boolean app;
        final int status;

        Data(int type, boolean app, int status) {
            this.type = type;
            this.app = app;
            this.status = status;
        }

        public int getAdPatternType() { return type; }
        public String getTitle() { return "title " + type; }
        public String getDesc() { return "desc " + type; }
        public String getIconUrl() { return null; }
        public String getImgUrl() { return null; }
        /**
         * Three null entries give the three-image layout its three image slots without any URLs.
         */
        public List<String> getImgList() { return Arrays.asList(null, null, null); }
        /**
         * The binding methods do nothing, so the fake never fires SDK clicks, exposures or media
         * events.
         */
        public void bindAdToView(Context c, NativeAdContainer v, FrameLayout.LayoutParams p, List<View> l) { }
        public void setNativeAdEventListener(NativeADEventListener listener) { }
        public void bindMediaView(MediaView view, Object option, NativeADMediaListener listener) { }
        public boolean isSkippable() { return false; }
        public boolean isAppAd() { return app; }
        public int getAppStatus() { return status; }
        /**
         * A fixed progress, which the download-in-progress label shows.
         */
        public int getProgress() { return 37; }
    }
}

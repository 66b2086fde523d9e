package com.qq.e.ads.nativ;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Tencent ad SDK's native ad loader (an ad service, not rebuilt here). With no
 * network, a load answers on the main thread with the requested number of ads, their pattern
 * types taking 1 to 4 in turn for each loader (image, video, three images, text); an empty
 * position id gets no ad. Image addresses name no host: with no ad server there is nothing to
 * fetch them from. A bound ad is exposed once its container is shown, and its clickable
 * views report clicks.
 */
public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;
    private int videoPlayPolicy;
    private int videoRender;
    private int served;

    public NativeUnifiedAD(Activity activity, String appId, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Kept but unused here: served ads ignore the play policy and the render choice.
     */
    public void setVideoPlayPolicy(int policy) {
        videoPlayPolicy = policy;
    }

    public void setVideoADContainerRender(int render) {
        videoRender = render;
    }

    public void loadData(final int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(5004, "no ad for position " + posId));
                    return;
                }
                List<NativeUnifiedADData> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new ServedAd(++served));
                }
                listener.onADLoaded(ads);
            }
        });
    }

    static class ServedAd implements NativeUnifiedADData {
        final int number;
        final String base;
        NativeADEventListener eventListener;

        ServedAd(int number) {
            this.number = number;
            base = "file:///creative/" + number;
        }

        @Override
        public int getAdPatternType() {
            return (number - 1) % 4 + 1;
        }

        @Override
        public String getTitle() {
            return "Ad " + number;
        }

        @Override
        public String getDesc() {
            return "Served ad " + number + " of position";
        }

        @Override
        public String getIconUrl() {
            return base + "/icon.png";
        }

        @Override
        public String getImgUrl() {
            return base + "/image.png";
        }

        @Override
        public List<String> getImgList() {
            return Arrays.asList(base + "/1.png", base + "/2.png", base + "/3.png");
        }

        @Override
        public void bindAdToView(Context context, final NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickableViews) {
            for (View view : clickableViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ext.put("clickUrl", base);
                        if (eventListener != null) {
                            eventListener.onADClicked();
                        }
                    }
                });
            }
            container.post(new Runnable() {
                @Override
                public void run() {
                    if (eventListener != null) {
                        eventListener.onADExposed();
                    }
                }
            });
        }

        @Override
        public void setNativeAdEventListener(NativeADEventListener listener) {
            eventListener = listener;
        }

        /**
         * Only answers onVideoInit; unlike the SDK, no video plays and no further media callbacks
         * follow.
         */
        @Override
        public void bindMediaView(MediaView view, Object videoOption, NativeADMediaListener listener) {
            listener.onVideoInit();
        }

        @Override
        public boolean isSkippable() {
            return false;
        }

        /**
         * Fixed for every ad, with status and progress 0; the SDK reports these per ad.
         */
        @Override
        public boolean isAppAd() {
            return true;
        }

        @Override
        public int getAppStatus() {
            return 0;
        }

        @Override
        public int getProgress() {
            return 0;
        }
    }
}

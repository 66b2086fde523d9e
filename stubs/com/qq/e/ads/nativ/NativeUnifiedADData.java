package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Tencent ad SDK's native ad data: what one served ad shows and how it binds to
 * the app's views.
 */
public interface NativeUnifiedADData {
    /** Extra values of the last ad event, such as its click address. */
    Map<String, Object> ext = new HashMap<>();

    int getAdPatternType();

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickableViews);

    void setNativeAdEventListener(NativeADEventListener listener);

    void bindMediaView(MediaView view, Object videoOption, NativeADMediaListener listener);

    boolean isSkippable();

    boolean isAppAd();

    int getAppStatus();

    int getProgress();
}

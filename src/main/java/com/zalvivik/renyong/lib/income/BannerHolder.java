/*
 * Creates a separate application window holding a FrameLayout, horizontally centered at the top or
 * bottom, into which a banner view is swapped. The window is added as soon as the holder is built.
 * showBanner replaces any existing child so at most one banner is shown, and hideBanner empties
 * the container while the window stays.
 */
package com.zalvivik.renyong.lib.income;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zalvivik.renyong.logic.util.LayoutUtil;

/**
 * <p>Description: banner广告的容器 </p >
 */
public class BannerHolder {
    Activity mActivity;
    FrameLayout parent;
    WindowManager windowManager;
    WindowManager.LayoutParams params;
    FrameLayout.LayoutParams ban_par;
    private boolean bannerTop;

    public BannerHolder(Activity activity, boolean bannerTop) {
        mActivity = activity;
        this.bannerTop = bannerTop;
        initParams();
    }

    /**
     * Removing first matters: a view added while another sits in the frame would stack on top of
     * it.
     */
    public void showBanner(View v) {
        Log.e("banner_holder_ads_", "showBanner");
        parent.removeAllViews();
        parent.addView(v);
    }

    public FrameLayout getParent() {
        return parent;
    }

    public void hideBanner() {
        parent.removeAllViews();
    }

    /**
     * Width comes from LayoutUtil.getBannerWidth and height wraps the banner; the same width and
     * gravity are applied both to the window and to the frame inside it, so the banner sits at the
     * chosen edge either way.
     */
    private void initParams() {
        windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();
        params.width = LayoutUtil.getBannerWidth(mActivity);
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.TRANSPARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.flags = LayoutUtil.windowManagerFlags;
        if (bannerTop) {
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        } else {
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        }

        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;

        ban_par = new FrameLayout.LayoutParams(params.width, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (bannerTop) {
            ban_par.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        } else {
            ban_par.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        }

        parent = new FrameLayout(mActivity);
        parent.setLayoutParams(ban_par);
        // The window stays attached after hideBanner, which only empties the frame.
        windowManager.addView(parent, params);
    }
}

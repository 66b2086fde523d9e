package com.zalvivik.renyong.logic.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;

/**
 * Screen, resource and asset helpers for views the library builds in code.
 */
public class LayoutUtil {
    /**
     * Window flags of the library's floating views: not focusable, laid out in and beyond the
     * screen, hardware accelerated.
     */
    public static int windowManagerFlags = 67174696;

    /** Resources are looked up by name in the app's package; 0 when there is none. */
    public static int getLayoutResourceId(Context cxt, String name) {
        return cxt.getResources().getIdentifier(name, "layout", cxt.getPackageName());
    }

    public static int getIdResourceId(Context cxt, String name) {
        return cxt.getResources().getIdentifier(name, "id", cxt.getPackageName());
    }

    public static ViewGroup getDecorView(Activity activity) {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    /** As wide as the screen's short side. */
    public static int getBannerWidth(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The short side gives the same width in both orientations: 1080 × 1920 gives 1080.
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    public static boolean isLandscape(Context cxt) {
        return cxt.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getScreenWidth(Context cxt) {
        return cxt.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context cxt, int dip) {
        // Adding 0.5 rounds to the nearest pixel: 10 dip at density 2.75 is 27.5 + 0.5, so 28.
        return (int) (dip * cxt.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context cxt, int px) {
        // 28 px at density 2.75 is 10.18 + 0.5, so 10.
        return (int) (px / cxt.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Null when the asset is missing or is no image. */
    public static Bitmap getBitMapFromAssets(Context cxt, String name) {
        try {
            InputStream is = cxt.getAssets().open(name);
            // decodeStream returns null for data that is no image.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }

    public static BitmapDrawable getBitMapDrawableFromAssets(Context cxt, String name) {
        Bitmap bitmap = getBitMapFromAssets(cxt, name);
        return bitmap == null ? null : new BitmapDrawable(cxt.getResources(), bitmap);
    }

    public static String getAppName(Context cxt) {
        // loadLabel falls back to the package name when the app has no label.
        return cxt.getApplicationInfo().loadLabel(cxt.getPackageManager()).toString();
    }
}

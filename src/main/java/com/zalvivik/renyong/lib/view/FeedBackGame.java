package com.zalvivik.renyong.lib.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zalvivik.renyong.lib.GameConfig;
import com.zalvivik.renyong.logic.util.LayoutUtil;

/**
 * Single shared feedback icon per process; the activity passed in owns it until it is destroyed.
 */
public class FeedBackGame {
	DrawableViewHolder dvh;
	Handler mHandler = new Handler(Looper.getMainLooper());

	static FeedBackGame mInstance;
	/**
	 * Static, so it is set as soon as a show is scheduled, before the delayed add actually
	 * happens.
	 */
	static boolean showing = false;
	private FeedBackGame(final Activity activity, int def_x, int def_y) {
		dvh = new DrawableViewHolder(activity, new Point(def_x, def_y));
		showing = false;
		dvh.setOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(activity).setMessage("客服QQ : " + GameConfig.us_qq
				).setPositiveButton("确定", null).show();
			}
		});
	}

    /**
     * 已在显示时不重复显示
     * @param delay delay show time
     */
	private void showIcon(long delay) {
        // A second call during the delay window is ignored, so the delay of the first call wins.
        if ( showing )
            return;
        showing = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dvh.postShowView();
            }
        }, delay);
	}
	private void hideIcon() {
		mHandler.removeCallbacksAndMessages(null);
		dvh.postHideView();
		showing = false;
	}

	/**
	 * 在游戏中显示客服反馈按钮
	 * @param delay_ms 显示的延迟时间
	 */
	public static void postShowFeedBackIcon(Activity activity, long delay_ms) {
		// Later calls reuse the instance and its activity, and the activity argument is then
		// ignored, until that activity is destroyed: the next call builds a new one for its own.
		if ( mInstance==null || mInstance.dvh.mActivity.isDestroyed() ) {
			int default_x = LayoutUtil.dip2px(activity, 60);
			int default_y = LayoutUtil.dip2px(activity, 5);
			mInstance = new FeedBackGame(activity, default_x, default_y);
		}
		mInstance.showIcon(delay_ms);
	}

	public static void postHideFeedBackIcon() {
		if ( mInstance!=null )
			mInstance.hideIcon();
	}

	/**
	 * Shows the icon again after 500ms, but only once postShowFeedBackIcon has created it.
	 */
	public static void onResume() {
		if ( mInstance!=null )
			mInstance.showIcon(500);
	}
}

/*
 * Shows an icon in its own window over an activity, pulsing in alpha, that can be dragged and that
 * passes a tap with no movement to a click listener. The constructor fixes the size and start
 * position, then buildIcon creates one ImageView and one set of window params that every later
 * call reuses. postShowView and postHideView add or remove that view on the UI thread, guarded by
 * the attached flag. onTouch moves the icon by rewriting the same params and calling
 * updateViewLayout.
 */
package com.zalvivik.renyong.lib.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalvivik.renyong.logic.util.LayoutUtil;

import java.io.IOException;
import java.io.InputStream;

public class DrawableViewHolder implements View.OnTouchListener {

    String icon_file_name = "feed_back.png";
    int icon_width = 40;//dp
    int icon_height = 40;//dp
    public boolean canDraw = true;
    private int mLastX;
    private int mLastY;

    Activity mActivity;
    WindowManager wm;
    WindowManager.LayoutParams wmLp;
    ImageView ivIcon;

    /**
     * -100 marks "no position given", and the constructor then derives one from the icon size and
     * the screen width.
     */
    int default_x = -100;
    int default_y = -100;
    /**
     * Read and written only inside the runnables run on the UI thread.
     */
    boolean attached = false;

    View.OnClickListener onClick;


    public void setOnClick( View.OnClickListener oc ) {
        this.onClick = oc;
    }

    public DrawableViewHolder(Activity activity) {
        this(activity, new Point(-100, -100));
    }

    public DrawableViewHolder(Activity activity, Point default_p) {
        this(activity, "feed_back.png", 40, default_p);
    }

    public DrawableViewHolder(Activity activity, String icon_file_name, int icon_w, Point default_p) {
        this(activity, icon_file_name, icon_w, icon_w, default_p);
    }

    public  DrawableViewHolder(Activity activity, String icon_file_name, int icon_w, int icon_h, Point default_p) {
        this(activity, icon_file_name, icon_w, icon_h, default_p, true);
    }


    public DrawableViewHolder(Activity activity, String icon_file_name, int icon_w, int icon_h, Point default_p, boolean canDraw ) {
        this.canDraw = canDraw;
        this.icon_width = icon_w;
        this.icon_height = icon_h;
        this.icon_file_name = icon_file_name;
        this.default_x = default_p.x;
        this.default_y = default_p.y;


        mActivity = activity;
        wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        wmLp = new WindowManager.LayoutParams (
                WindowManager.LayoutParams.TYPE_APPLICATION,
                LayoutUtil.windowManagerFlags);
        // With the marker, y is one icon height below the top and x puts the icon flush with the
        // right edge; if 40dp gives 120px on a 1080px-wide screen, the icon starts at (960, 120).
        if ( default_y == -100 )
            wmLp.y = LayoutUtil.dip2px(mActivity, icon_height);
        else
            wmLp.y = default_y;
        if ( default_x == -100 )
            wmLp.x = LayoutUtil.getScreenWidth(mActivity)
            - LayoutUtil.dip2px(mActivity, icon_width);
        else
            wmLp.x = default_x;
        // Runs after wmLp exists, because buildIcon sets its size, gravity and format.
        buildIcon();
    }

    private void buildIcon() {
        ivIcon = new ImageView(mActivity);
        // If the asset can't be read, the error is printed and the view has no image, but it still
        // gets its params, listener and animation.
        try {
            InputStream is = mActivity.getAssets().open(icon_file_name);
            Bitmap bmp = BitmapFactory.decodeStream(is);
            is.close();
            ivIcon.setImageBitmap(bmp);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Top-left gravity makes wmLp.x and wmLp.y offsets from the screen's top-left corner,
        // which onTouch relies on when it writes raw touch coordinates into them.
        wmLp.gravity = Gravity.LEFT|Gravity.TOP;
        wmLp.width = LayoutUtil.dip2px(mActivity, icon_width);
        wmLp.height = LayoutUtil.dip2px(mActivity, icon_height);
        wmLp.format = PixelFormat.TRANSLUCENT;
        ivIcon.setBackgroundColor(Color.TRANSPARENT);
        ivIcon.setLayoutParams(wmLp);
        ivIcon.setOnTouchListener(this);
        setAnimation(ivIcon);
    }



    /**
     * Alpha goes from 0.3 to 1.0 and back, 1.5 seconds each way, without end; it starts before the
     * view is attached.
     */
    private static void setAnimation(View target) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", new float[]{ 0.3f, 1.0f });
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    public void postShowView() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag stops a second show from adding the view twice, and stops a hide from
                // removing a view that isn't there.
                if (!attached)
                    wm.addView(ivIcon, wmLp);
                attached = true;
            }
        });
    }



    public void postHideView() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (attached)
                    wm.removeViewImmediate(ivIcon);
                attached = false;
            }
        });
    }

    private void log_position(int x, int y) {
        int dpix = LayoutUtil.px2dip(mActivity, x);
        int dpiy = LayoutUtil.px2dip(mActivity, y);
        Log.e("DVH", "px (" + x + "," + y + "), dip (" + dpix + "," + dpiy + ")");
    }
    /**
     * Set on press and cleared by any movement, so only a release with no pixel of travel reaches
     * the click listener.
     */
    boolean onclick = false;
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int offsetX;
        int offsetY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onclick = true;
                mLastX = (int) event.getRawX();
                mLastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                offsetX = (int) event.getRawX() - mLastX;
                offsetY = (int) event.getRawY() - mLastY;
                if ((Math.abs(offsetX) > 0) || (Math.abs(offsetY) > 0)) {
                    // any movement cancels the click
                    onclick = false;
                    // With dragging off, the move still cancels the click, but the icon stays
                    // where it is.
                    if ( !canDraw )
                        break;
                    updateLayout(view, offsetX, offsetY);
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();
                    mLastX = x;
                    mLastY = y;
                    // 重新绘制
                    view.postInvalidate();

                    // The window's top-left corner goes to the finger's raw position, so the icon
                    // jumps to put that corner under the finger instead of keeping the grab
                    // offset.
                    wmLp.x = (mLastX);
                    wmLp.y = (mLastY);
                    wm.updateViewLayout(ivIcon, wmLp);
                    log_position(mLastX, mLastY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if ( onclick && onClick!=null )
                    onClick.onClick(view);
                break;
        }
        // Consuming every event is what lets this listener receive the MOVE and UP events that
        // follow a DOWN.
        return true;
    }

    /**
     * 更新位置
     * */
    private void updateLayout(View view, int offsetX, int offsetY) {
        // Integer halving truncates toward zero, so a 1px move shifts nothing and a -3px move
        // shifts -1px.
        int left = view.getLeft() + offsetX / 2;
        int right = view.getRight() + offsetX / 2;
        int bottom = view.getBottom() + offsetY / 2;
        int top = view.getTop() + offsetY / 2;
        view.layout(left, top, right, bottom);
    }

}

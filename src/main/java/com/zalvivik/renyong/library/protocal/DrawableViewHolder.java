/*
 * Shows a draggable icon with pulsing alpha in its own window over an activity and passes a tap
 * with no movement to a click listener. The constructor settles the size and start position, then
 * buildIcon creates one ImageView and one set of window params that every later call reuses.
 * postShowView and postHideView post the add or remove of that view to the UI thread. onTouch
 * moves the icon by writing raw touch coordinates into the same params.
 */
package com.zalvivik.renyong.library.protocal;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalvivik.renyong.logic.util.LayoutUtil;

import java.io.IOException;
import java.io.InputStream;

 class DrawableViewHolder implements View.OnTouchListener {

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
     * -100 marks "no position given", and the constructor then derives a position from the icon
     * size and the screen width.
     */
    int default_x = -100;
    int default_y = -100;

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
        // With the marker, y is one icon height below the top and x is the screen width minus the
        // icon width; if 40dp gives 120px on a 1080px screen, the start is (960, 120).
        if ( default_y == -100 )
            wmLp.y = LayoutUtil.dip2px(mActivity, icon_height);
        else
            wmLp.y = default_y;
        if ( default_x == -100 )
            wmLp.x = LayoutUtil.getScreenWidth(mActivity)
                    - LayoutUtil.dip2px(mActivity, icon_width);
        else
            wmLp.x = default_x;
        // Needs wmLp to exist first, since buildIcon sets its gravity, size and format.
        buildIcon();
    }

    private void buildIcon() {
        ivIcon = new ImageView(mActivity);
        // If the asset fails to open, the error is printed and the view shows no image but is
        // still fully set up.
        try {
            InputStream is = mActivity.getAssets().open(icon_file_name);
            Bitmap bmp = BitmapFactory.decodeStream(is);
            is.close();
            ivIcon.setImageBitmap(bmp);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Top-left gravity makes x and y offsets from the screen's top-left corner, matching the
        // raw coordinates onTouch writes.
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
     * Pulses alpha between 0.3 and 1.0, 1.5 seconds each way, repeating and reversing forever.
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
                wm.addView(ivIcon, wmLp);
            }
        });
    }



    public void postHideView() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wm.removeViewImmediate(ivIcon);
            }
        });
    }

    /**
     * True from press until any movement, so only a release with zero travel fires onClick.
     */
    boolean onclick = false;
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int offsetX;
        int offsetY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onclick = true;
                // Raw coordinates are screen-based, so they stay comparable while the window
                // itself moves.
                mLastX = (int) event.getRawX();
                mLastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                offsetX = (int) event.getRawX() - mLastX;
                offsetY = (int) event.getRawY() - mLastY;
                if ((Math.abs(offsetX) > 0) || (Math.abs(offsetY) > 0)) {
                    // any movement cancels the click
                    onclick = false;
                    // With canDraw false, movement still cancels the click but the icon is not
                    // moved.
                    if ( !canDraw )
                        break;
                    // Shifts the view within its window by half the delta; integer division turns
                    // a 1px move into 0.
                    updateLayout(view, offsetX, offsetY);
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();
                    mLastX = x;
                    mLastY = y;
                    // 重新绘制
                    view.postInvalidate();

                    // The window's top-left corner follows the raw finger position, so any offset
                    // between the finger and the corner at grab time is lost.
                    wmLp.x = (mLastX);
                    wmLp.y = (mLastY);
                    wm.updateViewLayout(ivIcon, wmLp);
                }
                break;
            case MotionEvent.ACTION_UP:
                if ( onclick && onClick!=null )
                    onClick.onClick(view);
                break;
        }
        // Returning true for every event keeps the MOVE and UP events of the gesture coming to
        // this listener.
        return true;
    }

    /**
     * 更新位置
     * */
    private void updateLayout(View view, int offsetX, int offsetY) {
        int left = view.getLeft() + offsetX / 2;
        int right = view.getRight() + offsetX / 2;
        int bottom = view.getBottom() + offsetY / 2;
        int top = view.getTop() + offsetY / 2;
        view.layout(left, top, right, bottom);
    }

}

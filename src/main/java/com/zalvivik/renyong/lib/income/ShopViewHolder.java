/*
 * Shows a three-item shop panel over the activity's decor view and reports which item was tapped
 * to a ShopDialogListener. Layout, views and asset images are resolved by name in initView at
 * construction. show attaches the panel, and any click on an item or the background detaches it.
 * The listener is optional: with none set, taps just close the panel.
 */
package com.zalvivik.renyong.lib.income;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalvivik.renyong.logic.util.LayoutUtil;

public class ShopViewHolder implements View.OnClickListener {
    Activity mActivity;
    ViewGroup root;
    View dialogView;
    View item1;
    View item2;
    View item3;
    ShopDialogListener mListener;
    public Activity getmActivity(){
        return mActivity;
    }

    public ShopViewHolder(Activity activity) {
        mActivity = activity;
        root = LayoutUtil.getDecorView(mActivity);
        initView();
        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        dialogView.setOnClickListener(this);
    }

    public void setListener(ShopDialogListener listener) {
        mListener = listener;
    }

    /**
     * Each background or icon is applied only if its asset loaded, so a missing file leaves the
     * layout's default. The three item buttons share one drawable instance as their background.
     */
    public void initView() {
        dialogView = LayoutInflater.from(mActivity).inflate(LayoutUtil.getLayoutResourceId(mActivity, "game_lib_shop_dialog_layout"), root, false);
        item1 = dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity, "game_lib_from_shop_item_1"));
        item2 = dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity, "game_lib_from_shop_item_2"));
        item3 = dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity, "game_lib_from_shop_item_3"));

        BitmapDrawable bg = LayoutUtil.getBitMapDrawableFromAssets(mActivity, "game_lib_panel.png");
        BitmapDrawable bg_btn = LayoutUtil.getBitMapDrawableFromAssets(mActivity, "game_lib_btn_bg.png");
        if (bg != null) {
            dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity, "game_lib_from_dialog_content")).setBackgroundDrawable(bg);
        }
        if (bg_btn != null) {
            dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity, "game_lib_form_show_item_tv_1")).setBackgroundDrawable(bg_btn);
            dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity, "game_lib_form_show_item_tv_2")).setBackgroundDrawable(bg_btn);
            dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity, "game_lib_form_show_item_tv_3")).setBackgroundDrawable(bg_btn);
        }


        Bitmap bitmap_1 = LayoutUtil.getBitMapFromAssets(mActivity, "game_lib_shop_item1.png");
        Bitmap bitmap_2 = LayoutUtil.getBitMapFromAssets(mActivity, "game_lib_shop_item2.png");
        Bitmap bitmap_3 = LayoutUtil.getBitMapFromAssets(mActivity, "game_lib_shop_item3.png");
        if (bitmap_1 != null) {
            ImageView imageView = dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity, "game_lib_form_show_item_iv_1"));
            imageView.setImageBitmap(bitmap_1);
        }
        if (bitmap_2 != null) {
            ImageView imageView = dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity, "game_lib_form_show_item_iv_2"));
            imageView.setImageBitmap(bitmap_2);
        }
        if (bitmap_3 != null) {
            ImageView imageView = dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity, "game_lib_form_show_item_iv_3"));
            imageView.setImageBitmap(bitmap_3);
        }
    }

    /**
     * True while the panel is attached, meaning a dismiss would remove it.
     */
    public boolean canDismiss() {
        return dialogView.getParent() != null;
    }

    /**
     * Removing first re-adds the panel as the last child of the decor view, so it draws on top.
     */
    public void show() {
        dismiss();
        if (dialogView.getParent() == null) {
            root.addView(dialogView);
        }
    }

    public void dismiss() {
        if (dialogView.getParent() != null) {
            root.removeView(dialogView);
        }
    }

    /**
     * Items map to indexes 0, 1 and 2, and a background click reports nothing. The listener runs
     * before dismiss, so during the callback the panel is still attached and canDismiss returns
     * true. Example: tapping item2 calls onItemClicked(this, 1) and then removes the panel.
     */
    @Override
    public void onClick(View v) {
        if (mListener != null) {
            if (v == item1) {
                mListener.onItemClicked(this, 0);
            }
            if (v == item2) {
                mListener.onItemClicked(this, 1);
            }

            if (v == item3) {
                mListener.onItemClicked(this, 2);
            }
        }
        dismiss();
    }


    /**
     * Receives the holder too, so the callback can reach its activity through getmActivity.
     */
    public interface ShopDialogListener {
        void onItemClicked(ShopViewHolder viewHolder, int item);
    }
}

/*
 * Overlays a message view on the activity's decor view and removes it when its OK button is
 * tapped. The layout and button are looked up by resource name at construction and inflated
 * unattached; only show adds them.
 */
package com.zalvivik.renyong.lib.income;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvivik.renyong.logic.util.LayoutUtil;

public class MsgDialog implements View.OnClickListener {
    Activity mActivity;
    ViewGroup root;
    View dialogView;

    TextView btnOk;

    public MsgDialog(Activity activity) {
        mActivity = activity;
        root = LayoutUtil.getDecorView(mActivity);
        initView();
        btnOk.setOnClickListener(this);
    }

    /**
     * Removing before adding re-adds the view as the last child, so it draws above anything added
     * since.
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

    @Override
    public void onClick(View v) {
        dismiss();
    }

    private void initView() {
        dialogView = LayoutInflater.from(mActivity).inflate(LayoutUtil.getLayoutResourceId(mActivity,"game_lib_msg_dialog_layout"), root,false);
        btnOk = dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"hello_kitty_ok"));
    }
}

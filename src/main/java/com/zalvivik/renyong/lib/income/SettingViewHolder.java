/*
 * Builds a settings overlay on the decor view with a music toggle, a volume seek bar and a close
 * button, and keeps its mute state through PrefUtil under mute_state. The toggle and the seek bar
 * both drive AudioSoundUtil: muting zeroes the bar, unmuting restores the current volume and plays
 * the music clip, and releasing the bar above zero unmutes and applies the new volume. Tapping the
 * close button or the overlay background removes it.
 */
package com.zalvivik.renyong.lib.income;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.zalvivik.renyong.lib.util.AudioSoundUtil;
import com.zalvivik.renyong.logic.util.LayoutUtil;
import com.zalvivik.renyong.logic.util.PrefUtil;

public class SettingViewHolder implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private static String Tag = "SettingViewHolder";
    Activity mActivity;
    ViewGroup root;
    View settingView;
    ImageView ivMusic;
    SeekBar seekBar;
    ImageView ivClose;
    Bitmap music;
    Bitmap mute;
    public static final String music_name = "blu_original_mix_MitiS_Mahi.mp3";

    public static final String mute_state = "mute_state";

    /**
     * Loaded from preferences in the constructor before initView, because refreshMute reads it to
     * set the bar and icon.
     */
    boolean isMute = false;

    public SettingViewHolder(Activity activity) {
        mActivity = activity;
        isMute = PrefUtil.getValue(mActivity, mute_state, false);
        root = LayoutUtil.getDecorView(mActivity);
        initView();
        settingView.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        ivMusic.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    private void initView() {
        settingView = LayoutInflater.from(mActivity).inflate(LayoutUtil.getLayoutResourceId(mActivity, "game_lib_setting_layout"), root, false);
        ivMusic = settingView.findViewById(LayoutUtil.getIdResourceId(mActivity, "game_lib_iv_music"));
        seekBar = settingView.findViewById(LayoutUtil.getIdResourceId(mActivity, "game_lib_seekbar"));
        ivClose = settingView.findViewById(LayoutUtil.getIdResourceId(mActivity, "game_lib_iv_close"));

        // The bar spans 0 to maxVolume - 2; its progress is passed straight to setCurrentVolume as
        // the new volume.
        seekBar.setMax(AudioSoundUtil.maxVolume - 2);
        Bitmap close = LayoutUtil.getBitMapFromAssets(mActivity, "game_lib_close.png");
        music = LayoutUtil.getBitMapFromAssets(mActivity, "game_lib_music.png");
        mute = LayoutUtil.getBitMapFromAssets(mActivity, "game_lib_mute.png");
        ivClose.setImageBitmap(close);

        refreshMute();
    }

    /**
     * Only updates the widgets and leaves audio alone, so callers that toggle mute call
     * AudioSoundUtil themselves.
     */
    private void refreshMute() {
        if (isMute) {
            seekBar.setProgress(0);
            ivMusic.setImageBitmap(mute);
        } else {
            seekBar.setProgress(AudioSoundUtil.currentVolume(mActivity));
            ivMusic.setImageBitmap(music);
        }
    }


    @Override
    public void onClick(View v) {
        if (ivMusic == v) {
            // The mute toggle saves the new state, so it is read back on the next creation.
            if (!isMute) {
                isMute = true;
                seekBar.setProgress(0);
                AudioSoundUtil.mute(mActivity);
            } else {
                isMute = false;
                seekBar.setProgress(AudioSoundUtil.currentVolume(mActivity));
                AudioSoundUtil.unMute(mActivity);
                AudioSoundUtil.load(mActivity, new String[]{music_name});
                AudioSoundUtil.playSound(music_name);
            }
            PrefUtil.saveValue(mActivity, mute_state, isMute);
            refreshMute();
        } else if (ivClose == v) {
            dismiss();
        } else if (settingView == v) {
            dismiss();
        }
    }

    public void dismiss() {
        if (settingView.getParent() != null) {
            root.removeView(settingView);
        }
    }

    public void show() {
        dismiss();
        if (settingView.getParent() == null) {
            root.addView(settingView);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.e(Tag, "onProgressChanged " + progress + " " + fromUser);
        mProgress = progress;
    }

    private int mProgress;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.e(Tag, "onStartTrackingTouch");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.e(Tag, "onStopTrackingTouch");

        // A drag ending at 0 changes nothing: it neither mutes nor saves state. Example: releasing
        // at 5 clears mute, plays the clip, saves false and sets the volume to 5.
        if (mProgress > 0) {
            //取消静默
            isMute = false;
            AudioSoundUtil.load(mActivity, new String[]{music_name});
            AudioSoundUtil.playSound(music_name);
            PrefUtil.saveValue(mActivity, mute_state, isMute);
            AudioSoundUtil.setCurrentVolume(mActivity, mProgress);
            ivMusic.setImageBitmap(music);
        }
    }
}

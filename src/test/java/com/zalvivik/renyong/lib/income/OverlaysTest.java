/*
 * Shows the library's shop, sound-settings and message overlays on a plain activity's decor view.
 * It checks each one through the number of times its root view is attached there, through clicks
 * on its buttons and background, and through the volume and mute state the settings write.
 */
package com.zalvivik.renyong.lib.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.ViewGroup;

import com.pry.android.library.R;
import com.zalvivik.renyong.logic.util.LayoutUtil;
import com.zalvivik.renyong.logic.util.PrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's overlays on a running activity: shop, sound settings and message.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlaysTest {
    Activity activity;
    ViewGroup decor;
    AudioManager audio;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(Activity.class);
        decor = LayoutUtil.getDecorView(activity);
        audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Counts identical direct children of the decor, so a view attached twice counts 2 and a
     * detached view counts 0.
     */
    int shown(Object view) {
        int n = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) == view) n++;
        }
        return n;
    }

    @Test
    public void shopReportsTheItemAndCloses() {
        final List<Integer> clicked = new ArrayList<>();
        ShopViewHolder shop = new ShopViewHolder(activity);
        shop.setListener(new ShopViewHolder.ShopDialogListener() {
            @Override
            public void onItemClicked(ShopViewHolder viewHolder, int item) {
                clicked.add(item);
            }
        });
        // Item i reports index i in order. Calling show() twice still attaches the view once, and
        // canDismiss turns false after an item click.
        int[] items = {R.id.game_lib_from_shop_item_1, R.id.game_lib_from_shop_item_2, R.id.game_lib_from_shop_item_3};
        for (int i = 0; i < 3; i++) {
            shop.show();
            shop.show();
            assertEquals(1, shown(shop.dialogView));
            shop.dialogView.findViewById(items[i]).performClick();
            assertFalse(shop.canDismiss());
        }
        assertEquals(List.of(0, 1, 2), clicked);

        shop.show();
        // Tapping the background dismisses the shop without reporting an item, so the click count
        // stays 3.
        shop.dialogView.performClick();
        assertEquals(0, shown(shop.dialogView));
        assertEquals(3, clicked.size());
    }

    @Test
    public void soundSettingsMuteUnmuteAndSetTheVolume() {
        // The mute preference is stored before construction, so the settings open muted with
        // progress 0.
        PrefUtil.saveValue(activity, SettingViewHolder.mute_state, true);
        SettingViewHolder setting = new SettingViewHolder(activity);
        setting.show();
        assertEquals(1, shown(setting.settingView));
        assertEquals(0, setting.seekBar.getProgress());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 2, setting.seekBar.getMax());

        // Unmuting sets the seek bar to the stream volume, plays the music asset and saves the
        // preference, which a new holder then reads.
        setting.ivMusic.performClick();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC), setting.seekBar.getProgress());
        assertTrue(com.zalvivik.renyong.lib.util.AudioSoundUtilAccess.playing(SettingViewHolder.music_name));
        assertFalse(new SettingViewHolder(activity).isMute);
        // A second tap mutes again, with progress 0 and the preference saved as muted.
        setting.ivMusic.performClick();
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(0, setting.seekBar.getProgress());
        assertTrue(new SettingViewHolder(activity).isMute);

        // Releasing the bar at 0 saves the muted state.
        setting.seekBar.setProgress(0);
        setting.onStopTrackingTouch(setting.seekBar);
        assertTrue(PrefUtil.getValue(activity, SettingViewHolder.mute_state, false));

        // Releasing at 4 unmutes and sets the music stream to 4, so progress maps to the volume
        // one to one.
        setting.seekBar.setProgress(4);
        setting.onStopTrackingTouch(setting.seekBar);
        assertFalse(PrefUtil.getValue(activity, SettingViewHolder.mute_state, true));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Both the close button and a background tap detach the view.
        setting.ivClose.performClick();
        assertEquals(0, shown(setting.settingView));
        setting.show();
        setting.settingView.performClick();
        assertEquals(0, shown(setting.settingView));
    }

    @Test
    public void messageShowsOnceAndOkCloses() {
        // A second show() does not attach the view twice, and OK removes it from its parent.
        MsgDialog msg = new MsgDialog(activity);
        msg.show();
        msg.show();
        assertEquals(1, shown(msg.dialogView));
        msg.btnOk.performClick();
        assertNull(msg.dialogView.getParent());
    }
}

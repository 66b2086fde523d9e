/*
 * Checks the floating feedback icon that FeedBackGame keeps in a static instance and adds through
 * the WindowManager. Presence is read from Robolectric's window-manager view list. Touches are
 * dispatched straight to the icon view, and the looper is advanced by hand for the delayed show
 * and the show on resume.
 */
package com.zalvivik.renyong.lib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

/**
 * The floating feedback icon: shown after its delay, tapped for the QQ, dragged, hidden, back on
 * resume.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackGameTest {

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Reads the views added through the WindowManager shadow, since the icon is a window rather
     * than a child of the activity's layout.
     */
    static boolean inWindow(Activity activity, Object view) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().contains(view);
    }

    static void touch(DrawableViewHolder icon, int action, float x, float y) {
        // The down and event times are the same, and the meta state is 0. The coordinates are
        // passed to the event as given.
        long now = SystemClock.uptimeMillis();
        icon.ivIcon.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void feedbackIconShowsQqAndMoves() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = first.get();
        // Nothing is in the window until the 1000 ms delay has passed.
        FeedBackGame.postShowFeedBackIcon(activity, 1000);
        DrawableViewHolder icon = FeedBackGame.mInstance.dvh;
        assertFalse(inWindow(activity, icon.ivIcon));
        idle(1000);
        assertTrue(inWindow(activity, icon.ivIcon));

        // A down and up at the same point count as a tap and open the customer-QQ dialog.
        touch(icon, MotionEvent.ACTION_DOWN, 50, 60);
        touch(icon, MotionEvent.ACTION_UP, 50, 60);
        assertEquals("客服QQ : 12345678",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Clearing the latest dialog means the null check below only sees dialogs opened
        // afterwards.
        ShadowAlertDialog.reset();

        // A move makes this a drag: the icon's window position ends at the last point (80, 100),
        // and no dialog opens.
        touch(icon, MotionEvent.ACTION_DOWN, 50, 60);
        touch(icon, MotionEvent.ACTION_MOVE, 80, 100);
        touch(icon, MotionEvent.ACTION_UP, 80, 100);
        assertEquals(80, icon.wmLp.x);
        assertEquals(100, icon.wmLp.y);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Hiding takes effect at once.
        FeedBackGame.postHideFeedBackIcon();
        assertFalse(inWindow(activity, icon.ivIcon));
        FeedBackGame.onResume();
        // A hide right after onResume wins over the pending show, so the icon stays out after 500
        // ms.
        FeedBackGame.postHideFeedBackIcon();
        idle(500);
        assertFalse(inWindow(activity, icon.ivIcon));
        // onResume on its own brings the icon back within 500 ms.
        FeedBackGame.onResume();
        idle(500);
        assertTrue(inWindow(activity, icon.ivIcon));

        first.destroy();
        Activity second = Robolectric.setupActivity(Activity.class);
        // After the first activity is destroyed, showing for a second one rebinds the icon to the
        // new activity and its window.
        FeedBackGame.postShowFeedBackIcon(second, 0);
        idle(0);
        assertSame(second, FeedBackGame.mInstance.dvh.ivIcon.getContext());
        assertTrue(inWindow(second, FeedBackGame.mInstance.dvh.ivIcon));
    }
}

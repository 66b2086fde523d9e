/*
 * Robolectric tests of the main screen. Each test builds MainActivity with start() and drives it
 * with synthetic touches, looper time and dialog clicks. Results are checked in GL2JNILib's
 * recorded fields, the shared music player, the interstitial and analytics log lines and the
 * started intents. Settings go into the wallpaperSet preferences before start(), so onCreate reads
 * them.
 */
package com.jaltevo.tripleafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.pry.android.library.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The main screen: settings into the renderer, touches, music, ads by taps, exit and settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void fresh() {
        // These are static and outlive a test, so each test begins with zero taps and variant 0.
        MainActivity.tapCount = 0;
        MainActivity.appVariant = 0;
    }

    void start() {
        // setup() runs create, start and resume, so the screen is showing and its music has
        // started.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    static void idle(long ms) {
        // Advances the paused main looper's clock and runs every task that falls due, such as
        // posted ad loads and track changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void saved(String key, int value) {
        // commit() writes at once, so the value is already stored when the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("wallpaperSet", 0).edit().putInt(key, value).commit();
    }

    void touch(int action, int pointers) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their index, and pointer i sits at (10 + 100i, 20 + 100i), so the
            // second finger is at (110, 120).
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 10 + 100 * i;
            coords[i].y = 20 + 100 * i;
        }
        long now = SystemClock.uptimeMillis();
        // Goes in through dispatchTouchEvent, the same entry a real touch uses.
        main.dispatchTouchEvent(MotionEvent.obtain(now, now, action, pointers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    static int events(String contentType) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // An event counts only when the analytics tag logged exactly "select_content" followed
            // by the content type.
            if (item.msg.equals("select_content " + contentType)) n++;
        }
        return n;
    }

    static int adLoads() {
        // Each line under the InterstitialAd tag counts as one load request.
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void mainScreenRunsTheArtFromSavedSettings() {
        saved("NUMBER", 99);
        saved("TAIL", 0);
        saved("THICK", 0);
        saved("COLORS", 2);
        start();
        ViewGroup content = main.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof GL2JNIView);
        assertTrue(content.getChildAt(1).findViewById(R.id.jaltevo).isShown());

        GL2JNIView.Renderer renderer = new GL2JNIView.Renderer();
        // A separate renderer is enough because the settings are static fields; onSurfaceChanged
        // passes the 480x800 size on.
        renderer.onSurfaceChanged(null, 480, 800);
        renderer.onDrawFrame(null);
        assertEquals(480, GL2JNILib.width);
        // The stored NUMBER 99 is a seek-bar position, so the renderer receives 100 stars; TAIL 0
        // gives opacity 0.79 and THICK 0 gives thickness 1.
        assertEquals(100, GL2JNILib.starCount);
        assertEquals(0.79f, GL2JNILib.opacity, 1e-5);
        assertEquals(1.0f, GL2JNILib.thickness, 1e-5);
        assertEquals(2, GL2JNILib.artMode);

        touch(MotionEvent.ACTION_DOWN, 1);
        assertEquals("down", GL2JNILib.touchAction);
        // Cleared so the next check proves that the second finger reports its own down.
        GL2JNILib.touchAction = null;
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2);
        assertEquals("down", GL2JNILib.touchAction);
        touch(MotionEvent.ACTION_MOVE, 2);
        assertEquals("move", GL2JNILib.touchAction);
        assertEquals(2, GL2JNILib.touchCount);
        assertEquals(110f, GL2JNILib.touchX[1], 0);
        assertEquals(120f, GL2JNILib.touchY[1], 0);
        // Lifting one of two fingers is expected to leave the recorded action at move; only the
        // last finger's ACTION_UP records up.
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2);
        assertEquals("move", GL2JNILib.touchAction);
        touch(MotionEvent.ACTION_UP, 1);
        assertEquals("up", GL2JNILib.touchAction);
    }

    @Test
    public void musicCyclesFiveTracksAndFollowsTheLifecycle() {
        start();
        assertTrue(MainActivity.musicPlayer.isPlaying());
        controller.pause();
        assertFalse(MainActivity.musicPlayer.isPlaying());
        controller.resume();
        assertTrue(MainActivity.musicPlayer.isPlaying());
        for (int track = 1; track <= 5; track++) {
            idle(1000);
            // Each second of looper time moves to the next of five tracks, and the fifth step
            // wraps back to index 0.
            assertEquals(track % 5, main.trackIndex);
            assertTrue(MainActivity.musicPlayer.isPlaying());
        }
        controller.pause().stop().destroy();
        // Destroying the activity is expected to leave the static player null.
        assertNull(MainActivity.musicPlayer);
    }

    @Test
    public void musicOffKeepsThePlayerQuiet() {
        RuntimeEnvironment.getApplication().getSharedPreferences("wallpaperSet", 0).edit().putBoolean("MUSIC", false).commit();
        start();
        // With MUSIC false the player exists but does not start, not even on resume.
        assertFalse(MainActivity.musicPlayer.isPlaying());
        controller.pause().resume();
        assertFalse(MainActivity.musicPlayer.isPlaying());
    }

    @Test
    public void interstitialLoadsOn21stDownAndShowsOn36th() {
        start();
        for (int i = 1; i <= 20; i++) {
            // Ups are not counted, so after 20 down-up pairs no ad has been requested yet.
            touch(MotionEvent.ACTION_DOWN, 1);
            touch(MotionEvent.ACTION_UP, 1);
        }
        assertEquals(0, adLoads());
        touch(MotionEvent.ACTION_DOWN, 1);
        // The 21st down leads to one load request, seen once the looper has run its due tasks.
        idle(0);
        assertEquals(1, adLoads());
        for (int i = 22; i <= 35; i++) {
            touch(MotionEvent.ACTION_DOWN, 1);
        }
        assertNull(ShadowAlertDialog.getLatestDialog());
        // The 36th down shows the interstitial dialog, and the tap counter then reads 1.
        touch(MotionEvent.ACTION_DOWN, 1);
        AlertDialog ad = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals(1, MainActivity.tapCount);

        ad.dismiss();
        // Closing the ad leads to a second load request.
        idle(0);
        assertEquals(2, adLoads());
    }

    @Test
    public void backAsksBeforeExiting() {
        start();
        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you need More Starworks Apps ?", shadowOf(exit).getTitle().toString());
        // Positive opens the publisher search in the store and logs a "More apps" event.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("http://market.android.com/search?q=pub:Starworks", store.getDataString());
        assertEquals(1, events("More apps"));

        main.onBackPressed();
        exit = ShadowAlertDialog.getLatestAlertDialog();
        // Neutral only closes the dialog, and the activity keeps running.
        exit.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(0);
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // Negative logs an "Exit" event and finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(1, events("Exit"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitDialogByStoreVariant() {
        start();
        // Set after start(), so the variant is read when the back dialog is built, not when the
        // activity is created.
        MainActivity.appVariant = 1;
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // Variant 1 points the positive button at a different store's web address.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("http://www.amazon.com/"));

        MainActivity.appVariant = 3;
        main.onBackPressed();
        AlertDialog korean = ShadowAlertDialog.getLatestAlertDialog();
        // Variant 3 uses a different title and hides the positive button.
        assertEquals("\uc774 \uc571\uc744 \uc885\ub8cc \ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?", shadowOf(korean).getTitle().toString());
        assertFalse(korean.getButton(DialogInterface.BUTTON_POSITIVE).isShown());
    }

    @Test
    public void settingsButtonOpensTheSettings() {
        start();
        main.findViewById(R.id.jaltevo).performClick();
        // The settings button logs a "Setting" event and starts WallpaperSettings.
        assertEquals(1, events("Setting"));
        assertEquals(WallpaperSettings.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Covers the splash's branches. Each test resets its static state first, then launches
 * HealthGameAnnouncementActivity through a controller so pause and resume can be driven. The
 * consent dialog, the permission answer and the passing of time are all simulated. Results are
 * read from the next started activity's intent and from the GDTADManager log, whose single line
 * marks the ad SDK as started.
 */
package com.zalvivik.renyong.lib.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jaltevo.tripleafree.MainActivity;
import com.pry.android.library.R;
import com.zalvivik.renyong.library.protocal.ProtoclApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The splash's branches: cancel, a second launch, a jump due while paused, denied permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    ActivityController<HealthGameAnnouncementActivity> controller;
    HealthGameAnnouncementActivity splash;

    @Before
    public void start() {
        Splash.reset();
    }

    void launch() {
        controller = Robolectric.buildActivity(HealthGameAnnouncementActivity.class).setup();
        splash = controller.get();
    }

    void agreeInDialog() {
        // The idle lets work posted after agreeing run before a test reads the permission request.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok).performClick();
        Splash.idle(1000);
    }

    void answerPermissions(int result) {
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // Request code 1, with two results that are both the given value, reported straight to the
        // callback.
        splash.onRequestPermissionsResult(1, asked, new int[]{result, result});
    }

    boolean mainStarted() {
        // Peek leaves the intent queued, so a later call can check again.
        Intent next = shadowOf(splash).peekNextStartedActivity();
        return next.getComponent() != null
                && next.getComponent().getClassName().equals(MainActivity.class.getName());
    }

    boolean adSdkStarted() {
        return ShadowLog.getLogsForTag("GDTADManager").size() == 1;
    }

    @Test
    public void cancelEndsTheAppWithoutAgreeing() {
        launch();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling closes the dialog and finishes the activity without storing agreement or
        // asking for permissions.
        consent.findViewById(R.id.btn_cancel).performClick();
        assertFalse(consent.isShowing());
        assertTrue(splash.isFinishing());
        assertFalse(ProtoclApi.getIsAgreeProtocol(splash));
        assertNull(shadowOf(splash).getLastRequestedPermission());
    }

    @Test
    public void secondLaunchSkipsTheDialog() {
        // Agreement stored before launch stands for an earlier launch, so no consent dialog
        // appears.
        ProtoclApi.setAgreed(RuntimeEnvironment.getApplication());
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        answerPermissions(PackageManager.PERMISSION_GRANTED);
        Splash.idle(5000);
        assertTrue(mainStarted());
    }

    @Test
    public void jumpDueWhilePausedHappensOnResume() {
        launch();
        agreeInDialog();
        assertTrue(ProtoclApi.getIsAgreeProtocol(splash));
        answerPermissions(PackageManager.PERMISSION_GRANTED);
        // While paused, ten seconds pass without the SDK starting or the main screen opening.
        controller.pause();
        Splash.idle(10000);
        assertFalse(adSdkStarted());
        assertFalse(mainStarted());

        // Resuming starts the SDK at once, and the main screen follows two seconds later.
        controller.resume();
        assertTrue(adSdkStarted());
        Splash.idle(2000);
        assertTrue(mainStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedPermissionsStillReachTheMainScreen() {
        launch();
        agreeInDialog();
        // Denied permissions do not block anything: the SDK starts within three seconds and the
        // main screen two seconds after that.
        answerPermissions(PackageManager.PERMISSION_DENIED);
        Splash.idle(3000);
        assertTrue(adSdkStarted());
        Splash.idle(2000);
        assertTrue(mainStarted());
    }
}

/*
 * Walks the first-launch path from the splash to MainActivity, printing each screen and the
 * consent text to standard output as it goes.
 */
package com.zalvivik.renyong.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jaltevo.tripleafree.MainActivity;
import com.pry.android.library.R;
import com.zalvivik.renyong.lib.GameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


/**
 * The app's start as a new user sees it; the README's start command runs this.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static void screen(Activity activity) {
        System.out.println("SCREEN: " + activity.getClass().getSimpleName());
    }

    @Test
    public void launcherReachesMainScreen() {
        Splash.reset();
        Activity splash = Robolectric.buildActivity(HealthGameAnnouncementActivity.class).setup().get();
        screen(splash);
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent.isShowing());
        System.out.println("CONSENT: " + ((android.widget.TextView) consent.findViewById(R.id.tv_msg)).getText());
        consent.findViewById(R.id.btn_ok).performClick();
        Splash.idle(1000);

        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(GameConfig.permissions.length, asked.length);
        // The permissions are marked granted in the application as well as reported, so later
        // checks of granted state also pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        splash.onRequestPermissionsResult(1, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        System.out.println("PERMISSIONS: granted");

        // The two waits add up to five seconds: three for the SDK start and two more before the
        // main screen.
        Splash.idle(3000);
        Splash.idle(2000);
        // Get, unlike peek, takes the intent off the queue.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The captured intent is used to build MainActivity, so it receives whatever the splash
        // put into it.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        screen(main);
        assertTrue(main.findViewById(R.id.jaltevo).isShown());
    }
}

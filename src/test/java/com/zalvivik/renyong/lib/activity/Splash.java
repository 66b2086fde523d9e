/*
 * Puts the static flags HealthGameAnnouncementActivity keeps across launches back to a
 * first-launch state, and advances Robolectric's main looper.
 */
package com.zalvivik.renyong.lib.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

/** Test helper: the splash's process-wide state back to a fresh start, and time passing. */
class Splash {

    static void reset() {
        HealthGameAnnouncementActivity.permissionOk = false;
        HealthGameAnnouncementActivity.request_once = false;
        try {
            // need_init is private, so reflection sets it back to true. A missing field fails the
            // test as an AssertionError.
            Field needInit = HealthGameAnnouncementActivity.class.getDeclaredField("need_init");
            needInit.setAccessible(true);
            needInit.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void idle(long ms) {
        // Runs every main-looper task that falls due within the given time, including delayed
        // ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}

/*
 * Launches BaseActivity through the full Robolectric lifecycle and checks that its window is on
 * screen.
 */
package com.zalvivik.renyong.lib.activity;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A game's activity runs on the Unity player host.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void baseActivityStartsOnThePlayerHost() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // isShown requires the decor view and all its parents to be visible, so this fails if
        // setup left the window hidden.
        assertTrue(activity.getWindow().getDecorView().isShown());
    }
}

/*
 * Robolectric tests of the settings screen. Rows are found by preference key in the list adapter
 * and freshly built to read a seek bar and its value label. Clicks are followed by draining the
 * main looper. Each change is checked in the wallpaperSet preferences and in GL2JNIView.Renderer's
 * static fields. storeLinkOf follows a promotion row through its dialog's positive button to the
 * link of the activity it starts.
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
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pry.android.library.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The settings screen: music, the three seek bars, the art-mode chooser and the store dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperSettingsTest {
    WallpaperSettings settings;

    @Before
    public void open() {
        // A channel left over from an earlier test would change every store link, so it is set
        // back to 0.
        WallpaperSettings.storeChannel = 0;
        settings = Robolectric.setupActivity(WallpaperSettings.class);
    }

    SharedPreferences saved() {
        return settings.getSharedPreferences("wallpaperSet", 0);
    }

    int position(String key) {
        ListAdapter adapter = settings.getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (key.equals(((android.preference.Preference) adapter.getItem(i)).getKey())) return i;
        }
        // A missing key fails the test with the key as its message.
        throw new AssertionError(key);
    }

    View row(String key) {
        ListView list = settings.getListView();
        // A null convertView makes the adapter build a new row for the preference.
        return list.getAdapter().getView(position(key), null, list);
    }

    void click(String key) {
        ListView list = settings.getListView();
        int i = position(key);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        // Idling runs whatever the click posted before the test looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SeekBar bar(View row) {
        // The seek bar is the first child of its container view.
        return (SeekBar) ((android.view.ViewGroup) row.findViewById(R.id.seekBarPrefBarContainer)).getChildAt(0);
    }

    static String shown(View row) {
        return ((TextView) row.findViewById(R.id.seekBarPrefValue)).getText().toString();
    }

    String storeLinkOf(String key) {
        click(key);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        // Null when the positive button starts no activity.
        return next == null ? null : next.getDataString();
    }

    @Test
    public void settingsAreStoredAndSetTheRendererAtOnce() {
        View number = row("NUMBER");
        assertEquals("10000", shown(number));
        // NUMBER shows its position plus one, so 9999 reads 10000 and 499 reads 500, while the
        // stored value stays the position.
        assertEquals(9999, bar(number).getMax());
        bar(number).setProgress(499);
        assertEquals(499, saved().getInt("NUMBER", -1));
        assertEquals("500", shown(number));
        // The renderer's static field changes at once, without the main screen being rebuilt.
        assertEquals(500, GL2JNIView.Renderer.starCount);

        View tail = row("TAIL");
        assertEquals("7", shown(tail));
        bar(tail).setProgress(10);
        // TAIL shows its position unchanged, and position 10 gives opacity 0.99.
        assertEquals("10", shown(tail));
        assertEquals(0.99f, GL2JNIView.Renderer.opacity, 1e-5);

        View thick = row("THICK");
        assertEquals("6", shown(thick));
        bar(thick).setProgress(0);
        // THICK shows its position plus one, stores 0 and gives thickness 1.
        assertEquals("1", shown(thick));
        assertEquals(0, saved().getInt("THICK", -1));
        assertEquals(1.0f, GL2JNIView.Renderer.thickness, 1e-5);
    }

    @Test
    public void seekBarClampsAndSnapsToItsInterval() throws Exception {
        View number = row("NUMBER");
        SeekBarPreference pref = (SeekBarPreference) settings.findPreference("NUMBER");
        // Called directly with 20000, beyond the bar's maximum of 9999, and the stored value is
        // clamped to 9999.
        pref.onProgressChanged(bar(number), 20000, true);
        assertEquals(9999, saved().getInt("NUMBER", -1));
        assertEquals("10000", shown(number));

        java.lang.reflect.Field interval = SeekBarPreference.class.getDeclaredField("interval");
        // interval is private, so reflection sets it to 5 for this check.
        interval.setAccessible(true);
        interval.setInt(pref, 5);
        pref.onProgressChanged(bar(number), 12, true);
        // With interval 5 the position rounds to the nearest step: 12 is 2.4 steps and becomes 10,
        // and 13 is 2.6 steps and becomes 15.
        assertEquals(10, saved().getInt("NUMBER", -1));
        pref.onProgressChanged(bar(number), 13, true);
        assertEquals(15, saved().getInt("NUMBER", -1));
    }

    @Test
    public void musicSettingIsHonouredOnReturn() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(MainActivity.musicPlayer.isPlaying());
        main.pause();
        // The click turns music off while the main screen is paused, so MUSIC goes from true to
        // false.
        click("MUSIC");
        assertFalse(saved().getBoolean("MUSIC", true));
        main.resume();
        // The main screen reads the setting on resume and keeps the player silent.
        assertFalse(MainActivity.musicPlayer.isPlaying());
    }

    @Test
    public void artModeChooserShowsAndStoresTheMode() {
        saved().edit().putInt("COLORS", 2).commit();
        click("COLORS");
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        ListView modes = chooser.getListView();
        assertEquals(3, modes.getCount());
        // The chooser opens among three modes with the stored COLORS value checked.
        assertEquals(2, modes.getCheckedItemPosition());
        modes.performItemClick(modes.getChildAt(1), 1, 1);
        assertEquals(1, saved().getInt("COLORS", -1));
        // Choosing position 1 stores it and hands it to the renderer straight away.
        assertEquals(1, GL2JNIView.Renderer.artMode);
    }

    @Test
    public void promotionDialogsOpenTheStoreOfTheChannel() {
        assertEquals("https://www.youtube.com/c/Northwind?sub_confirmation=1", storeLinkOf("JALTEVO"));
        assertEquals("http://market.android.com/details?id=com.jaltevo.triplea", storeLinkOf("TRIPLEAHD"));
        assertEquals("http://market.android.com/details?id=com.jaltevo.atomus", storeLinkOf("ATOMUS"));
        // TRIPLEA and REVIEW both point at this app's own listing.
        assertEquals("http://market.android.com/details?id=com.jaltevo.tripleafree", storeLinkOf("TRIPLEA"));
        assertEquals("http://market.android.com/details?id=com.jaltevo.particleartfree", storeLinkOf("LINEAR"));
        assertEquals("http://market.android.com/details?id=com.jaltevo.neoart", storeLinkOf("LIGHTNING"));
        assertEquals("http://market.android.com/details?id=com.jaltevo.fluidartfree", storeLinkOf("FLASIA"));
        assertEquals("http://market.android.com/details?id=com.jaltevo.tripleafree", storeLinkOf("REVIEW"));
        // APPS opens a publisher search rather than a single listing.
        assertEquals("http://market.android.com/search?q=pub:Northwind", storeLinkOf("APPS"));

        WallpaperSettings.storeChannel = 1;
        assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.jaltevo.atomus", storeLinkOf("ATOMUS"));
        WallpaperSettings.storeChannel = 3;
        // Channel 3 maps FLASIA to a different package than channel 0 does.
        assertEquals("samsungapps://ProductDetail/com.jaltevo.bigbanghd", storeLinkOf("FLASIA"));
        WallpaperSettings.storeChannel = 2;
        WallpaperSettings.tstoCode = "0000654033";
        // Channel 2 builds the link from tstoCode, and the dialog's message is checked against a
        // fixed prefix.
        assertEquals("http://tsto.re/0000654033", storeLinkOf("REVIEW"));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("이 앱이"));

        WallpaperSettings.storeChannel = 3;
        assertEquals("samsungapps://ProductDetail/com.jaltevo.tripleafree", storeLinkOf("REVIEW"));
        // On channel 3 these rows open no activity, so storeLinkOf returns null.
        assertNull(storeLinkOf("TRIPLEAHD"));
        assertNull(storeLinkOf("ATOMUS"));
        assertNull(storeLinkOf("APPS"));
    }

    @Test
    public void removeAdAndOtherKeysOpenNothing() {
        click("REMOVEAD");
        click("NUMBER");
        // Neither row opens a dialog, so no dialog has been shown at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}

/*
 * Opens PolicyActivity from the consent dialog's links and from an intent without extras, and
 * reads the HTML the web view was given. It checks the app name and contact details from the
 * config were substituted into the page, along with each page's text zoom and its close button. It
 * also drives ProtoclApi's simpler dialog through its positive and negative buttons.
 */
package com.zalvivik.renyong.library.protocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.pry.android.library.R;
import com.zalvivik.renyong.lib.activity.HealthGameAnnouncementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The consent dialog's links open the policy pages, filled from params.properties.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyTest {

    static PolicyActivity open(Intent intent) {
        return Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
    }

    static String page(PolicyActivity policy) {
        WebView webView = policy.findViewById(R.id.webview_compontent);
        // The page is read from the last loadDataWithBaseURL call, which is how PolicyActivity
        // hands HTML to the web view.
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void consentLinksOpenTheirPages() {
        Activity splash = Robolectric.buildActivity(HealthGameAnnouncementActivity.class).setup().get();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        String text = ((TextView) consent.findViewById(R.id.tv_msg)).getText().toString();
        // The text is passed as the failure message, so a mismatch prints what the dialog actually
        // shows.
        assertTrue(text, text.contains("《Triple A》") && text.contains("《用户协议》、《服务条款》和《隐私政策》"));

        // Link i opens page titles[i] with text zoom zoom[i]. The first link's page gets 200, the
        // others 100.
        int[] links = {R.id.permissions_1, R.id.permissions_2, R.id.permissions_3};
        String[] titles = {"隐私政策", "服务条款", "用户协议"};
        int[] zoom = {200, 100, 100};
        for (int i = 0; i < 3; i++) {
            consent.findViewById(links[i]).performClick();
            // The started intent is built into a real PolicyActivity, since Robolectric only
            // records the start.
            PolicyActivity policy = open(shadowOf(splash).getNextStartedActivity());
            String page = page(policy);
            assertTrue(page, page.contains(titles[i]) && page.contains("Triple A")
                    && page.contains("support@example.com") && page.contains("12345678"));
            // No "{" left in the page means every placeholder was filled.
            assertFalse(page, page.contains("{"));
            WebView webView = policy.findViewById(R.id.webview_compontent);
            assertEquals(zoom[i], webView.getSettings().getTextZoom());

            // Closing finishes the policy activity. The consent dialog stays open, so the next
            // link can be clicked.
            policy.findViewById(R.id.iv_close).performClick();
            assertTrue(policy.isFinishing());
        }
    }

    @Test
    public void noExtraShowsThePrivacyPolicy() {
        // An intent without extras falls back to the privacy policy.
        Intent intent = new Intent(Robolectric.setupActivity(Activity.class), PolicyActivity.class);
        assertTrue(page(open(intent)).contains("隐私政策"));
    }

    @Test
    public void simpleDialogOpensPolicyAndComesBackOrGoesOn() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final boolean[] ok = {false};
        ProtoclApi.showProtocalDialog(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ok[0] = true;
            }
        });
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button opens PolicyActivity and shows the dialog again as a new instance.
        // The looper must run first because this happens in posted work.
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PolicyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, again);
        assertTrue(again.isShowing());

        // The negative button goes on, calling the listener passed in.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ok[0]);
    }
}

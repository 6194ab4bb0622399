/*
 * Tests the feedback screen's send action. It wraps a mail intent in a chooser, addresses it to
 * the configured feedback address, and builds the body from the user's text followed by device
 * details and recent analytics events. A screenshot is attached through FileProvider, but not when
 * the screen was opened as a deep-link complaint. Fake apps are registered with the shadow package
 * manager so the screen has handlers to find. With no mail app installed, or with a mailto-only
 * app beside a separate send-only app, sending starts nothing and shows a toast.
 */
package com.fennenex.browser.ui.activity;

import static com.fennenex.browser.testutil.LibraryTestSupport.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.EditText;

import com.fennenex.browser.R;
import com.fennenex.browser.testutil.LibraryTestSupport;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.utils.ApplicationHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Before
    public void forgetFileProviderRoots() throws Exception {
        // FileProvider caches the roots of an authority in a static map, but each test has its own files dir.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so it has to be made accessible first.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static void installMailApp() {
        installApp("mail", true, true);
    }

    private static void installApp(String name, boolean mailto, boolean send) {
        // For example, "mail" gives package org.example.mail with activity
        // org.example.mail.Compose, the component that a later test removes.
        ComponentName app = new ComponentName("org.example." + name, "org.example." + name + ".Compose");
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // addActivityIfNotPresent keeps a second install under the same name from adding a
        // duplicate.
        pm.addActivityIfNotPresent(app);
        if (mailto) {
            IntentFilter sendTo = new IntentFilter(Intent.ACTION_SENDTO);
            sendTo.addDataScheme("mailto");
            sendTo.addCategory(Intent.CATEGORY_DEFAULT);
            // CATEGORY_DEFAULT is needed for the activity to match implicit intents started with
            // startActivity.
            pm.addIntentFilterForActivity(app, sendTo);
        }
        if (send) {
            IntentFilter sendFilter = new IntentFilter(Intent.ACTION_SEND);
            try {
                sendFilter.addDataType("*/*");
            } catch (IntentFilter.MalformedMimeTypeException e) {
                throw new AssertionError(e);
            }
            sendFilter.addCategory(Intent.CATEGORY_DEFAULT);
            pm.addIntentFilterForActivity(app, sendFilter);
        }
    }

    private static Intent send(BaseActivity activity) {
        // clickMenuItem returns true only when the menu holds the send item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_send));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real mail intent as its EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void mailsTheReportWithScreenshotDeviceBlockAndRecentEvents() {
        installMailApp();
        SettingsManager.getInstance().getSetting(SettingDefinition.END_POINT_FEEDBACK_EMAIL).set("qa@127.0.0.1");
        // Two events are logged, but the body is later expected to contain the first and not the
        // second.
        DbManager.getAnalyticsManager().addTestEvent(Analytics.NTENT_SETTINGS_SCREEN_SHOWN.createEvent());
        DbManager.getAnalyticsManager().addTestEvent(Analytics.EVENT_ONBOARDING_SHOW_BROWSER.createEvent());
        settle();
        BaseActivity activity = LibraryTestSupport.<BaseActivity>start(ApplicationHelper.getBrandHelper().createFeedbackIntent()).get();
        ((EditText) activity.findViewById(R.id.ntent_feedback_description)).setText("Pages load slowly");

        Intent mail = send(activity);
        // The mail intent is aimed at the package of the mail app that was found.
        assertEquals("org.example.mail", mail.getPackage());
        assertArrayEquals(new String[] {"qa@127.0.0.1"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(activity.getString(R.string.ntent_feedback_suggestion), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The user's description opens the body, and device details and events follow it.
        assertTrue(body.startsWith("Pages load slowly"));
        assertTrue(body.contains("Application Version: "));
        assertTrue(body.contains(" : _settings_screen_shown\n"));
        assertFalse(body.contains("onboarding_show_browser"));
        Uri screenshot = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        // The screenshot is shared as a content URI whose authority is the package name, under the
        // "files" root.
        assertEquals("content://" + activity.getPackageName() + "/files/screenshot.png", screenshot.toString());
    }

    @Test
    public void deepLinkComplaintGoesWithoutScreenshotAndNoMailAppGivesAToast() {
        installMailApp();
        Intent intent = ApplicationHelper.getBrandHelper().createFeedbackIntent();
        intent.putExtra(FeedbackActivity.EXTRA_IS_DEEPLINK, true);
        intent.putExtra(FeedbackActivity.EXTRA_IS_COMPLAINT, true);
        BaseActivity activity = LibraryTestSupport.<BaseActivity>start(intent).get();
        Intent mail = send(activity);
        assertEquals(activity.getString(R.string.ntent_feedback_complaint), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // A deep-link complaint carries no screenshot stream.
        assertNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));

        // Removing the only mail app leaves nothing that can take the report.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .removeActivity(new ComponentName("org.example.mail", "org.example.mail.Compose"));
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_send));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.ntent_feedback_no_email), ShadowToast.getTextOfLatestToast());

        // a mail app that takes no report, beside another app that takes it, also gives the toast
        installApp("mailonly", true, false);
        installApp("share", false, true);
        // The toast count is taken first, because the new toast's text equals the earlier one and
        // only the count shows a new toast.
        int toasts = ShadowToast.shownToastCount();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_send));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }
}

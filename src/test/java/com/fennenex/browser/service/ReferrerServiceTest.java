/*
 * Follows an install referrer from the store broadcast to the server. ReferrerReceiver starts
 * ReferrerService, and the service posts the referrer fields as JSON to the configured endpoint. A
 * rejected post leaves its utm_content in the "REFERRER_SERVICE" preferences for a later launcher
 * start to resend. The referrer endpoint setting points at a LocalBackend so that each post can be
 * inspected.
 */
package com.fennenex.browser.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.fennenex.browser.receiver.ReferrerReceiver;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.iwireless.browser.ui.activity.LaunchActivityDelegate;

import localbackend.LocalBackend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReferrerServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = LocalBackend.start(0);
        // The endpoint ends in "?utm_content=", and the post arrives with "promo1" as that query
        // parameter.
        SettingsManager.getInstance().getSetting(SettingDefinition.END_POINT_REFERRER).set(backend.url("/referrer/?utm_content="));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void referrerIsPostedAndAFailedPostIsRetriedOnTheNextStart() throws Exception {
        Intent broadcast = new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=store&utm_content=promo1");
        new ReferrerReceiver().onReceive(app, broadcast);
        // The receiver only starts the service, which is then run by hand below.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ReferrerService.class.getName(), start.getComponent().getClassName());

        // Rejects the first post so that the keep-and-retry path is taken.
        backend.setReferrerAccepted(false);
        ReferrerService service = Robolectric.buildIntentService(ReferrerService.class).create().get();
        // Calling onHandleIntent directly runs the service's work synchronously on the test
        // thread.
        service.onHandleIntent(start);

        LocalBackend.Request post = backend.requests("/referrer").get(0);
        // The referrer "utm_source=store&utm_content=promo1" is split into fields, giving source
        // "store" and content "promo1".
        assertEquals("promo1", post.query.get("utm_content"));
        JSONObject body = new JSONObject(post.body);
        // The body also carries the device brand and SDK level, and joining everything keeps it to
        // one assertion.
        assertEquals("store|promo1|" + Build.BRAND + "|" + Build.VERSION.SDK_INT, body.getString("utm_source")
                + "|" + body.getString("utm_content") + "|" + body.getString("manufacturer") + "|" + body.getInt("os"));
        SharedPreferences prefs = app.getSharedPreferences("REFERRER_SERVICE", 0);
        // The post was rejected, so its content is kept for a later start.
        assertEquals("promo1", prefs.getString(ReferrerService.KEY_INTENT_UTM_CONTENT, null));

        // The next start from the launcher sends the kept one again, with no referrer of its own;
        // once accepted it is forgotten and a later start sends nothing.
        backend.setReferrerAccepted(true);
        Intent retry = launch();
        assertFalse(retry.hasExtra(ReferrerService.KEY_INTENT_UTM_CONTENT));
        service.onHandleIntent(retry);
        assertEquals(2, backend.requests("/referrer").size());
        assertEquals("store", new JSONObject(backend.requests("/referrer").get(1).body).getString("utm_source"));
        // The retry was accepted, so the kept value is removed.
        assertFalse(prefs.contains(ReferrerService.KEY_INTENT_UTM_CONTENT));
        // With nothing kept, a launcher start does not start the service at all.
        assertNull(launch());
    }

    /** Starts the app from the launcher; returns the start of ReferrerService it made, or null. */
    private Intent launch() {
        // setup() takes the launcher activity through creation to resume, and any services it
        // starts are queued on the shadow application.
        Robolectric.buildActivity(LaunchActivityDelegate.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Drains the queue, skipping other services, so that a later call sees only new starts.
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            if (ReferrerService.class.getName().equals(start.getComponent().getClassName())) return start;
        }
        return null;
    }
}

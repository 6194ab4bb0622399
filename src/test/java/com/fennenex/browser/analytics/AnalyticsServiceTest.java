/*
 * Runs the analytics service against a local HTTP backend. A queued event survives a batch the
 * server rejects with 503 and is deleted only after an accepted send. The test also checks the
 * device, package, brand and user fields of the JSON batch. Each run waits for the service to stop
 * itself, which marks the end of one send attempt.
 */
package com.fennenex.browser.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;

import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.testutil.RemoteAwait;
import com.fennenex.browser.utils.AnalyticsUtils;
import com.fennenex.browser.utils.ApplicationHelper;

import localbackend.LocalBackend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = LocalBackend.start(0);
        // Points the analytics endpoint at the local server, so the service posts its batches
        // there.
        SettingsManager.getInstance().getSetting(SettingDefinition.END_POINT_ANALYTICS).set(backend.url("/analytics"));
    }

    @After
    public void tearDown() {
        // Stops the server after each test, so each test starts with its own recorded requests.
        backend.stop();
    }

    @Test
    public void queuedEventsAreSentAsOneBatchAndDeletedOnlyOnceAccepted() throws Exception {
        // A fixed ANDROID_ID makes the batch's DeviceID predictable.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        DbManager.getAnalyticsManager().addTestEvent(Analytics.EVENT_PUSH_NOTIFICATION_CLICKED.createEvent());
        // The event is written asynchronously, so the test waits until it is in the database
        // before running the service.
        RemoteAwait.until(() -> queued("push_notification_clicked"));

        backend.setStatus("/analytics", 503);
        runService();
        // The rejected attempt reached the server once, and the event stays queued for the next
        // run.
        assertEquals(1, backend.requests("/analytics").size());
        assertTrue(queued("push_notification_clicked"));

        backend.clearStatus("/analytics");
        runService();
        // Index 1 is the second request, the one the server accepted.
        JSONObject batch = new JSONObject(backend.requests("/analytics").get(1).body);
        assertFalse(queued("push_notification_clicked"));
        assertEquals("a1b2c3d4", batch.getString("DeviceID"));
        assertEquals(app.getPackageName(), batch.getString("packageName"));
        assertEquals(ApplicationHelper.getBrandHelper().getBrand(), batch.getString("CarrierName"));
        assertEquals(AnalyticsUtils.getUid(), batch.getString("uniqueUserId"));
        assertEquals("00000000-0000-0000-0000-000000000000", batch.getString("advertisingId"));
        JSONArray actions = batch.getJSONArray("userActions");
        // The batch can hold other queued actions too, so the test searches all of them by name
        // instead of checking one position.
        boolean sent = false;
        for (int i = 0; i < actions.length(); i++) {
            sent |= actions.getJSONObject(i).getString("ActionName").equals("push_notification_clicked");
        }
        assertTrue(sent);
    }

    private void runService() {
        // The service is created and started directly with a null intent; the test waits until it
        // stops itself, when the send attempt is over.
        AnalyticsService service = Robolectric.buildService(AnalyticsService.class).create().get();
        service.onStartCommand(null, 0, 1);
        RemoteAwait.until(() -> shadowOf(service).isStoppedBySelf());
    }

    /**
     * Scans the stored events by name, so it checks this event and not merely whether the queue is
     * empty.
     */
    private static boolean queued(String name) {
        for (AnalyticsEvent event : DbManager.getAnalyticsManager().getAllEventsFromDb()) {
            if (event.getEventName().equals(name)) {
                return true;
            }
        }
        return false;
    }
}

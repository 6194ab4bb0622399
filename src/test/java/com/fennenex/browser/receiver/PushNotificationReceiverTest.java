/*
 * Feeds push broadcasts straight into PushNotificationReceiver and checks two effects. A
 * "push_notification_received" analytics event is stored, and a payload whose "a" object names a
 * Link action becomes the current notification model with its URL. Malformed pushes are sent
 * first, so an exception from any of them fails the test before the valid push is checked. Stored
 * events are checked by polling with RemoteAwait rather than by reading them once.
 */
package com.fennenex.browser.receiver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.fennenex.browser.analytics.AnalyticsEvent;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.notification.NotificationManager;
import com.fennenex.browser.notification.NotificationURL;
import com.fennenex.browser.testutil.RemoteAwait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationReceiverTest {

    /**
     * This is Robolectric's application, passed as the context to every receiver call.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushPayloadIsRecordedAndItsActionParsed() {
        // A null custom string is sent first, so the valid push below only counts if the receiver
        // gets past this one.
        receive(null);
        receive("{\"a\":{\"Action\":\"Link\",\"URL\":\"http://push.test/offer\"}}");

        // Polls until the event shows up in the analytics store.
        RemoteAwait.until(() -> recorded("push_notification_received"));
        // A Link action yields a NotificationURL model that holds the payload's "URL" value.
        assertEquals("http://push.test/offer", ((NotificationURL) NotificationManager.getInstance().getNotificationModel()).getLink());
    }

    /** The other brand's helper had no check for a push without its "data" bundle or "custom" string. */
    @Test
    @Config(application = com.fennenex.browser.BrowserApplication.class)
    public void otherBrandIgnoresAPushWithoutData() {
        // This intent has no "data" extra at all and runs under the BrowserApplication
        // configuration.
        new PushNotificationReceiver().onReceive(app, new Intent("com.google.android.c2dm.intent.RECEIVE"));
        receive(null);
        // This payload has no Action, so only the recorded event is checked for it.
        receive("{\"a\":{\"campaign\":\"spring\"}}");
        RemoteAwait.until(() -> recorded("push_notification_received"));
    }

    /**
     * Wraps the custom string, which may be null, in a "data" bundle inside a receive intent.
     */
    private void receive(String custom) {
        Bundle data = new Bundle();
        data.putString("custom", custom);
        new PushNotificationReceiver().onReceive(app, new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("data", data));
    }

    /**
     * Scans every stored analytics event for an exact name match and returns false when none
     * matches.
     */
    private static boolean recorded(String name) {
        for (AnalyticsEvent event : DbManager.getAnalyticsManager().getAllEventsFromDb()) {
            if (event.getEventName().equals(name)) {
                return true;
            }
        }
        return false;
    }
}

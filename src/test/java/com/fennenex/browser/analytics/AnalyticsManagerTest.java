/*
 * Tests the analytics manager against its database and activity callbacks. The first test checks
 * which events are queued for the app's own server and which are only tagged in Localytics. The
 * second test drives activity start and stop calls to check when a new session is counted.
 */
package com.fennenex.browser.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListActivity;

import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.testutil.LibraryTestSupport;
import com.localytics.android.Localytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {

    @Test
    public void anOwnServerEventIsQueuedAndReadBackAndALocalyticsOneIsTaggedOnly() {
        AnalyticsManager manager = DbManager.getAnalyticsManager();
        // Starts from an empty queue, so the count of one below is not affected by events from app
        // start or from other tests.
        manager.deleteAllEvents();
        manager.addTestEvent(Analytics.EVENT_DATA_USED.createEvent("2048"));
        manager.addTestEvent(Analytics.EVENT_HISTORY.createEvent("Cleared", "All"));
        // Lets the asynchronous database writes finish before the queue is read back.
        LibraryTestSupport.settle();

        assertTrue(manager.hasEventsToSend());
        List<AnalyticsEvent> events = manager.getAllEventsFromDb();
        // Only the data-used event is stored. The history event is checked through the last
        // Localytics tag, whose first element is "History".
        assertEquals(1, events.size());
        assertEquals("data_used", events.get(0).getEventName());
        assertEquals("Settings", events.get(0).getGroupName());
        assertEquals("data_bytes", events.get(0).getProperties().get(0).getKey());
        assertEquals("2048", events.get(0).getProperties().get(0).getValue());
        assertEquals("History", Localytics.getTaggedEvents().get(Localytics.getTaggedEvents().size() - 1)[0]);

        manager.deleteAllEvents();
        assertFalse(manager.hasEventsToSend());
    }

    @Test
    public void aNewSessionStartsOnlyAfterTheAppWasAwayLongerThanTheSessionTimer() {
        AnalyticsManager manager = DbManager.getAnalyticsManager();
        Activity browser = Robolectric.buildActivity(Activity.class).get();
        Activity settings = Robolectric.buildActivity(ListActivity.class).get();
        manager.onActivityStart(browser);
        // Takes a baseline rather than an absolute count, so sessions counted earlier do not
        // matter.
        int sessions = manager.getSessionsCount();

        // Another activity of the app in front: the app stays in the foreground.
        manager.onActivityStart(settings);
        manager.onActivityStop(browser);
        manager.onActivityStart(browser);
        manager.onActivityStop(settings);
        // Away briefly, then away longer than the timer.
        manager.onActivityStop(browser);
        manager.onActivityStart(browser);
        // A stop followed at once by a start is shorter than the session timer, so no session is
        // added.
        assertEquals(sessions, manager.getSessionsCount());
        manager.onActivityStop(browser);
        // Backdating IS_APP_RESUMED_TIME by the session timer plus 1000 ms makes the gap look
        // longer than the timer without waiting, so the next start adds one session.
        SettingsManager.getInstance().getSetting(SettingDefinition.IS_APP_RESUMED_TIME).set(
                System.currentTimeMillis() - SettingsManager.getInstance().readLong(SettingDefinition.ANALYTICS_SESSION_TIMER) - 1000);
        manager.onActivityStart(browser);
        assertEquals(sessions + 1, manager.getSessionsCount());
    }
}

/*
 * Checks that DeepLinkHelper turns deep-link intents into bus events. Link opens its URL,
 * UserFeedback launches feedback, News sends an event ending in its value, and
 * AchievementCompleted shows achievements when bonus is supported. Catcher registers on OttoBus
 * and records each event as a string. The test waits for each count in turn, so the list keeps the
 * order in which the links were handled. Links are built on the brand's deep_link_scheme resource.
 */
package com.fennenex.browser.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.fennenex.browser.bus.EventReceiver;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.ReceivesEvent;
import com.fennenex.browser.bus.event.LaunchFeedbackEvent;
import com.fennenex.browser.bus.event.LaunchURLEvent;
import com.fennenex.browser.bus.event.ShowAchievementsEvent;
import com.fennenex.browser.featureswitcher.Features;
import com.fennenex.browser.testutil.RemoteAwait;
import com.fennenex.iwireless.browser.ui.activity.LaunchActivityDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkHelperTest {

    public static class Catcher implements EventReceiver {
        final List<String> events = new ArrayList<>();

        @ReceivesEvent(LaunchURLEvent.class)
        public void onUrl(LaunchURLEvent event) {
            events.add("url " + event.getUrl());
        }

        @ReceivesEvent(LaunchFeedbackEvent.class)
        public void onFeedback(LaunchFeedbackEvent event) {
            events.add("feedback " + event.getIsDeepLink());
        }

        @ReceivesEvent(ShowAchievementsEvent.class)
        public void onAchievements(ShowAchievementsEvent event) {
            events.add("achievements");
        }

        @Override
        public void onRegisteredToBus(int handlersCount) {
        }
    }

    @Test
    public void deepLinkActionsOpenTheUrlFeedbackOrAchievements() {
        Catcher catcher = new Catcher();
        OttoBus.getInstance().register(catcher);
        DeepLinkHelper helper = new DeepLinkHelper(RuntimeEnvironment.getApplication());
        // A link from a notification or another app reaches the brand's launcher.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link("Action=UserFeedback").addCategory(Intent.CATEGORY_BROWSABLE), 0);
        assertEquals(LaunchActivityDelegate.class.getName(), target.activityInfo.name);

        // The Link value is percent-encoded in the query, and the event carries it decoded, as the
        // startsWith check below shows.
        assertTrue(helper.handledDeepLink(link("Action=Link&Link=http%3A%2F%2Fdeep.test%2Fpage")));
        RemoteAwait.until(() -> catcher.events.size() == 1);
        assertTrue(helper.handledDeepLink(link("Action=UserFeedback")));
        RemoteAwait.until(() -> catcher.events.size() == 2);
        assertTrue(helper.handledDeepLink(link("Action=News&News=rock%20%26%20roll")));
        RemoteAwait.until(() -> catcher.events.size() == 3);
        assertTrue(helper.handledDeepLink(link("Action=AchievementCompleted")));
        // The achievements event comes only when bonus is supported, so no count is awaited for
        // it. The last checks compare its presence with supportsBonus.
        RemoteAwait.until(() -> true);
        OttoBus.getInstance().unregister(catcher);

        assertTrue(catcher.events.get(0), catcher.events.get(0).startsWith("url http://deep.test/page"));
        assertEquals("feedback true", catcher.events.get(1));
        // The News value is still percent-encoded in the event's text and is followed by v=news.
        assertTrue(catcher.events.get(2), catcher.events.get(2).endsWith("rock%20%26%20roll&v=news"));
        assertEquals(Features.supportsBonus(), catcher.events.contains("achievements"));
        assertTrue(helper.isPromptDefault(link("Action=PromptSetDefault")));
        // A plain http link with the same host and query is not handled, so only the brand scheme
        // counts.
        assertFalse(helper.handledDeepLink(new Intent(Intent.ACTION_VIEW, Uri.parse("http://localytics/?Action=Link"))));
    }

    /**
     * The query is appended as it is, so callers must percent-encode values such as the Link URL
     * themselves.
     */
    private static Intent link(String query) {
        String scheme = RuntimeEnvironment.getApplication().getString(com.fennenex.browser.R.string.deep_link_scheme);
        return new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "://localytics?" + query));
    }
}

/*
 * Checks that a navigation to a scheme an installed app handles starts that app and leaves the tab
 * on its page, and that a scheme no app claims starts nothing. An activity registered on the
 * shadow package manager with a VIEW filter for "market" and the DEFAULT category is the handler.
 */
package com.fennenex.browser.tab.delegates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.fennenex.browser.tab.NtentTab;
import com.fennenex.browser.tab.testutil.TabTestSupport;
import com.fennenex.browser.tab.testutil.TabTestSupport.PageServer;

import org.chromium.content_public.browser.LoadUrlParams;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NtentInterceptNavigationDelegateImplTest {

    @Test
    public void externalAppUrlIsHandedToTheAppAndTheTabStays() throws Exception {
        PageServer server = new PageServer();
        TabTestSupport.TabTestActivity activity = TabTestSupport.startActivity();
        ComponentName store = new ComponentName("com.example.store", "com.example.store.Details");
        // The activity has to be known to the package manager before a filter can be attached to
        // it.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("market");
        // Implicit VIEW intents only resolve to activities whose filters include CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(store, filter);

        NtentTab tab = TabTestSupport.openTab(activity, server.url("A"), false);
        String market = "market://details?id=com.example.app";
        tab.loadUrl(new LoadUrlParams(market));
        TabTestSupport.idle();

        // The intercepted URL goes out as an intent carrying the same data and the BROWSABLE
        // category.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(market), started.getData());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(server.url("A"), tab.getUrl());
        // Index 0 means only the first page was committed; the market URL never became a history
        // entry.
        assertEquals(0, tab.getWebContents().getNavigationController().getLastCommittedEntryIndex());

        // A scheme no app handles is blocked, with a console warning.
        tab.loadUrl(new LoadUrlParams("nosuchapp://x"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(server.url("A"), tab.getUrl());
        server.stop();
    }
}

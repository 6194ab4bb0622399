/*
 * Drives NtentTab through real loads against a local PageServer under Robolectric. The tests check
 * the URL, the title, native-page state, observer order, history records, the error pages, back
 * and forward, user-agent switching and JavaScript interface registration. Each test opens a tab
 * through TabTestSupport on its own activity, then loads through the load helper, which runs the
 * main looper so posted callbacks and bus events have happened before the assertions. Every test
 * gets a new server on its own port, and tearDown stops it.
 */
package com.fennenex.browser.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.features.geobridge.JavascriptGeobridge;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.tab.nativepage.ErrorNativePageNoConnection;
import com.fennenex.browser.tab.nativepage.ErrorNativePageNotFound;
import com.fennenex.browser.tab.javascript.JavascriptRegistry;
import com.fennenex.browser.tab.nativepage.NativePageUtils;
import com.fennenex.browser.tab.testutil.TabTestSupport;
import com.fennenex.browser.tab.testutil.TabTestSupport.PageServer;
import com.fennenex.browser.testutil.RemoteAwait;
import com.fennenex.browser.utils.CommandLineHelper;

import org.chromium.chrome.browser.tab.EmptyTabObserver;
import org.chromium.chrome.browser.tab.Tab;
import org.chromium.content_public.browser.LoadUrlParams;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NtentTabTest {
    private PageServer server;
    private TabTestSupport.TabTestActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new PageServer();
        activity = TabTestSupport.startActivity();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Queues the load, then idles the main looper so the load's callbacks have run; returns the
     * same tab so calls can chain.
     */
    private NtentTab load(NtentTab tab, String url) {
        tab.loadUrl(new LoadUrlParams(url));
        TabTestSupport.idle();
        return tab;
    }

    @Test
    public void loadsWebPageWithTitleHistoryAndObservers() {
        // Opens on about:blank, so the observer added next only hears the load of the served page.
        NtentTab tab = TabTestSupport.openTab(activity, "about:blank", false);
        final List<String> heard = new ArrayList<>();
        tab.addObserver(new EmptyTabObserver() {
            @Override
            public void onPageLoadStarted(Tab t, String url) {
                heard.add("started");
            }

            @Override
            public void onUrlUpdated(Tab t) {
                heard.add("url");
            }

            @Override
            public void onPageLoadFinished(Tab t) {
                heard.add("finished");
            }
        });
        final String url = server.url("Hello");
        load(tab, url);

        assertEquals(url, tab.getUrl());
        assertEquals("Hello", tab.getTitle());
        assertFalse(tab.isNativePage());
        // One load reports started, url, finished in that order; any extra callback or a second
        // load would break this exact list match.
        assertEquals(Arrays.asList("started", "url", "finished"), heard);
        // The history record is written asynchronously, so this polls until the record for the URL
        // exists before its title is read.
        RemoteAwait.until(() -> DbManager.getHistoryManager().getSearchHistoryByUrl(url) != null);
        assertEquals("Hello", DbManager.getHistoryManager().getSearchHistoryByUrl(url).getTitle());
    }

    @Test
    public void failedLoadShowsNotFoundOnlineAndNoConnectionOffline() throws Exception {
        // Starts on a served page, so the error page replaces a web page.
        NtentTab tab = TabTestSupport.openTab(activity, server.url("A"), false);
        // Nothing listens on the refused port, so the load fails with connection refused while the
        // device still counts as online; that case gives the not-found page with the error code
        // shown.
        String refused = TabTestSupport.refusedUrl();
        load(tab, refused);
        assertTrue(tab.getNativePage() instanceof ErrorNativePageNotFound);
        assertEquals("ERR_CONNECTION_REFUSED", ((android.widget.TextView) tab.getNativePage().getView()
                .findViewById(com.fennenex.browser.R.id.ntentErrorCode)).getText().toString());

        // A good load between the two failures shows that the error page is left again once a load
        // succeeds.
        load(tab, server.url("B"));
        assertFalse(tab.isNativePage());
        // With every network disconnected and no active network, the same refused URL gives the
        // no-connection page instead.
        TabTestSupport.goOffline(activity);
        load(tab, refused);
        assertTrue(tab.getNativePage() instanceof ErrorNativePageNoConnection);
    }

    @Test
    public void backAndForwardThroughWebAndNativePages() throws Exception {
        // The history becomes quick-start, page A, then the not-found page; the error page is
        // native but still takes part in back and forward.
        NtentTab tab = TabTestSupport.openTab(activity, NativePageUtils.QUICK_START, false);
        String a = server.url("A");
        load(tab, a);
        load(tab, TabTestSupport.refusedUrl());
        assertTrue(tab.getNativePage() instanceof ErrorNativePageNotFound);

        step(tab, true);
        assertFalse(tab.isNativePage());
        assertEquals("A", tab.getTitle());
        // The second step back reaches quick-start, the first entry, so nothing is left behind it.
        step(tab, true);
        assertTrue(NativePageUtils.isLandingPage(tab.getNativePage()));
        assertFalse(tab.canGoBack());

        step(tab, false);
        assertFalse(tab.isNativePage());
        assertEquals(a, tab.getUrl());
        // Forward from A returns to the error page, the newest entry, so nothing is ahead of it.
        step(tab, false);
        assertTrue(tab.getNativePage() instanceof ErrorNativePageNotFound);
        assertFalse(tab.canGoForward());
    }

    /**
     * Moves one history step in the chosen direction and idles, so the resulting page is in place
     * before the caller asserts.
     */
    private static void step(NtentTab tab, boolean back) {
        if (back) tab.goBack(); else tab.goForward();
        TabTestSupport.idle();
    }

    @Test
    public void newTabUrlOpensHomePage() {
        NtentTab tab = TabTestSupport.openTab(activity, NativePageUtils.QUICK_START, false);
        assertTrue(tab.isNativePage());
        assertTrue(NativePageUtils.isLandingPage(tab.getNativePage()));
        assertNotNull(tab.getNativePage().getView());
    }

    @Test
    public void desktopUserAgentSwitchReloadsWithDesktopAgent() {
        NtentTab tab = TabTestSupport.openTab(activity, server.url("A"), false);
        // The last User-Agent the server saw came from the first load, which used the mobile agent
        // containing "Android".
        assertTrue(server.userAgents.get(server.userAgents.size() - 1).contains("Android"));

        // The setting is turned on first so that CommandLineHelper.getUserAgent returns the
        // desktop agent; true asks setUserAgentString to reload, and idle lets that reload reach
        // the server.
        SettingsManager.getInstance().getSetting(SettingDefinition.USE_DESKTOP_SITE).set(true);
        tab.setUserAgentString(CommandLineHelper.getUserAgent(), true);
        TabTestSupport.idle();
        assertFalse(server.userAgents.get(server.userAgents.size() - 1).contains("Android"));
        // The reload stays on the same URL.
        assertEquals(server.url("A"), tab.getUrl());
    }

    @Test
    public void authorizedHandlersRegisteredAfterDocumentLoadAndRemovedOnNextPage() {
        // Sets the search endpoint to a URL on this server and rebuilds the registry's pattern
        // from it, so pages served here can match.
        SettingsManager.getInstance().getSetting(SettingDefinition.END_POINT_SEARCH).set(server.url("search"));
        JavascriptRegistry.updatePattern();
        NtentTab tab = TabTestSupport.openTab(activity, server.url("results"), false);
        // Once the page has loaded, the geobridge interface is registered under its class name.
        assertTrue(tab.getContentViewCore().mJavaScriptInterfaces.containsKey(JavascriptGeobridge.class.getName()));

        // Loading about:blank leaves the interface map empty, so handlers do not outlive the page
        // that got them.
        load(tab, "about:blank");
        assertTrue(tab.getContentViewCore().mJavaScriptInterfaces.isEmpty());
    }
}

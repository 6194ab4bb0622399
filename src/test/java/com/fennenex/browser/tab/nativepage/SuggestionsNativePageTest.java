/*
 * Checks that text typed in the omnibar fills the suggestions native page with rows and that
 * clicking a row opens its query. A local HttpServer answers every request with the same JSON
 * array, and the suggestions endpoint setting points at it. The test waits for the rows to appear,
 * clicks the first and waits for the URL it opens.
 */
package com.fennenex.browser.tab.nativepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.search.url.UrlManager;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.tab.NtentTab;
import com.fennenex.browser.tab.testutil.TabTestSupport;
import com.fennenex.browser.testutil.LibraryTestSupport.UrlCatcher;
import com.fennenex.browser.testutil.RemoteAwait;
import com.fennenex.browser.ui.view.OmnibarView;
import com.fennenex.browser.ui.view.SearchAutoComplete;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SuggestionsNativePageTest {

    @Test
    public void typedTextBringsSuggestionRowsThatOpenTheirQuery() throws Exception {
        // Port 0 lets the system choose a free port, read back through getAddress when the
        // endpoint is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The query, then two one-element arrays; the test expects them as two rows, "weather
            // today" first.
            byte[] body = "[\"weather\",[\"weather today\"],[\"weather tomorrow\"]]".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            // Both settings are set before the activity starts.
            SettingsManager.getInstance().getSetting(SettingDefinition.END_POINT_ASGS)
                    .set("http://127.0.0.1:" + server.getAddress().getPort());
            SettingsManager.getInstance().getSetting(SettingDefinition.SHOW_SEARCH_SUGGESTIONS).set(true);
            TabTestSupport.TabTestActivity activity = TabTestSupport.startActivity();
            NtentTab tab = TabTestSupport.openTab(activity, NativePageUtils.SUGGESTIONS_URL, false);
            assertTrue(tab.getNativePage() instanceof SuggestionsNativePage);
            final ViewGroup rows = (ViewGroup) tab.getNativePage().getView().findViewById(R.id.nativeSuggestionsContainer);

            // the omnibar of the browser screen, where the text is typed
            OmnibarView omnibar = (OmnibarView) LayoutInflater.from(activity).inflate(R.layout.ntent_view_omnibar, null);
            activity.addContentView(omnibar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Created before the click, so it records the URL the click opens.
            UrlCatcher urls = new UrlCatcher();
            ((SearchAutoComplete) omnibar.findViewById(R.id.omnibarSearchView)).setText("weather");
            // The suggestions arrive from the server asynchronously, so this polls until both rows
            // exist.
            RemoteAwait.until(() -> rows.getChildCount() == 2);

            assertEquals("weather today", ((TextView) rows.getChildAt(0).findViewById(R.id.suggestionTextView)).getText().toString());
            rows.getChildAt(0).performClick();
            RemoteAwait.until(() -> !urls.urls.isEmpty());
            // The opened URL must equal what UrlManager builds for the query.
            assertEquals(UrlManager.getInstance(activity).searchOrLoadUrl("weather today"), urls.urls.get(0));
        } finally {
            // Runs even when an assertion fails, so the server does not stay bound.
            server.stop(0);
        }
    }
}

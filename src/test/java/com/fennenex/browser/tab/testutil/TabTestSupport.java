/*
 * Supplies the shared fixtures for the tab tests: an activity that finishes native start-up and
 * wires tab selection, helpers that open tabs and drain the main looper, a bus recorder, an
 * offline switch, a refused URL and a local page server. Tests start the activity, open tabs
 * through its tab creator, and then call idle so that queued work has run before they assert.
 * EventCatcher records from the bus singleton, and goOffline changes the shadow
 * ConnectivityManager.
 */
package com.fennenex.browser.tab.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.fennenex.browser.bus.EventReceiver;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.ReceivesEvent;
import com.fennenex.browser.bus.event.TabCreatedEvent;
import com.fennenex.browser.bus.event.TabDestroyedEvent;
import com.fennenex.browser.bus.event.TabSelectedEvent;
import com.fennenex.browser.bus.event.UpdateTabLayoutEvent;
import com.fennenex.browser.tab.NtentTab;
import com.fennenex.browser.tab.NtentTabModelSelector;
import com.fennenex.browser.ui.activity.BaseTabActivity;
import com.sun.net.httpserver.HttpServer;

import org.chromium.chrome.browser.tab.Tab;
import org.chromium.chrome.browser.tabmodel.EmptyTabModelObserver;
import org.chromium.chrome.browser.tabmodel.TabModel;
import org.chromium.content_public.browser.LoadUrlParams;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A bare tab activity and a page server on 127.0.0.1 for the tab layer's tests. */
public final class TabTestSupport {
    /**
     * Only static helpers and nested classes; no instances are made.
     */
    private TabTestSupport() {
    }

    /** The tab activity without the browser screen: native start-up and selection as BrowserActivity does them. */
    public static class TabTestActivity extends BaseTabActivity {
        @Override
        public void finishNativeInitialization() {
            // After the base start-up, the selector is told the native library is ready before any
            // model observers are added.
            super.finishNativeInitialization();
            ((NtentTabModelSelector) getTabModelSelector()).onNativeLibraryReady(getTabContentManager());
            // Each model, normal or incognito, gets an observer that routes selection to
            // onSelectTab.
            for (TabModel model : getTabModelSelector().getModels()) {
                model.addObserver(new EmptyTabModelObserver() {
                    @Override
                    public void didSelectTab(Tab tab, TabModel.TabSelectionType type, int lastId) {
                        onSelectTab(tab);
                    }
                });
            }
        }
    }

    /** Runs what the main looper has queued (bus events, posted callbacks). */
    public static void idle() {
        // Runs only tasks queued on the main looper; work on other threads needs RemoteAwait or
        // settle instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static TabTestActivity startActivity() {
        // setup takes the activity through its lifecycle to resumed and visible.
        return Robolectric.buildActivity(TabTestActivity.class).setup().get();
    }

    public static NtentTab openTab(BaseTabActivity activity, String url, boolean incognito) {
        // Creates the tab through the creator for the chosen model, as a UI launch with no parent,
        // then idles so the first load's callbacks and bus events have been handled.
        NtentTab tab = (NtentTab) activity.getTabCreator(incognito)
                .createNewTab(new LoadUrlParams(url), TabModel.TabLaunchType.FROM_CHROME_UI, null);
        idle();
        return tab;
    }

    /** Records the tab and layout events posted on the bus while registered. */
    public static class EventCatcher implements EventReceiver {
        /**
         * Every caught event in arrival order, all four kinds mixed.
         */
        public final List<Object> events = new ArrayList<>();

        public EventCatcher() {
            // Registers on construction, so it only catches events posted after it is built.
            OttoBus.getInstance().register(this);
        }

        @ReceivesEvent(TabSelectedEvent.class)
        public void onSelected(TabSelectedEvent event) {
            events.add(event);
        }

        @ReceivesEvent(TabCreatedEvent.class)
        public void onCreated(TabCreatedEvent event) {
            events.add(event);
        }

        @ReceivesEvent(TabDestroyedEvent.class)
        public void onDestroyed(TabDestroyedEvent event) {
            events.add(event);
        }

        @ReceivesEvent(UpdateTabLayoutEvent.class)
        public void onLayout(UpdateTabLayoutEvent event) {
            events.add(event);
        }

        /**
         * Filters the recorded events down to one class and keeps their order; the list is empty
         * when none match.
         */
        public <T> List<T> of(Class<T> type) {
            List<T> out = new ArrayList<>();
            for (Object e : events) if (type.isInstance(e)) out.add(type.cast(e));
            return out;
        }

        @Override
        public void onRegisteredToBus(int handlersCount) {
        }
    }

    /** Marks every network of the device disconnected. */
    public static void goOffline(Context context) {
        // Replaces each network with a disconnected NetworkInfo of the same type, then clears the
        // active network so getActiveNetworkInfo returns null.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    info.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
        }
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** A URL on 127.0.0.1 where nothing listens, so loading it is refused. */
    public static String refusedUrl() throws IOException {
        java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        int port = socket.getLocalPort();
        socket.close();
        // Uses the same "/p/" form as PageServer's URLs; only the port makes the load fail.
        return "http://127.0.0.1:" + port + "/p/gone";
    }

    /** Serves "/p/<name>" as a page titled <name>; remembers every User-Agent it was sent. */
    public static final class PageServer {
        /**
         * Synchronized because the handler adds entries on the server's threads while tests read
         * them on the main thread.
         */
        public final List<String> userAgents = Collections.synchronizedList(new ArrayList<String>());
        private final HttpServer server;

        public PageServer() throws IOException {
            // Port 0 lets the system pick a free port, which url() reads back.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                // Recorded for every request, including those that end in 404.
                userAgents.add(exchange.getRequestHeaders().getFirst("User-Agent"));
                String path = exchange.getRequestURI().getPath();
                // The title is the last path segment: "/p/Hello" gives <title>Hello</title>.
                byte[] body = ("<html><head><title>" + path.substring(path.lastIndexOf('/') + 1)
                        + "</title></head><body>x</body></html>").getBytes(StandardCharsets.UTF_8);
                // Only paths under "/p/" get 200 with the body; any other path gets 404, and the
                // length of -1 means no body is sent.
                int code = path.startsWith("/p/") ? 200 : 404;
                exchange.sendResponseHeaders(code, code == 200 ? body.length : -1);
                if (code == 200) {
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
                // Closes the exchange in both cases, which also ends the 404 response that never
                // opened its body stream.
                exchange.close();
            });
            server.start();
        }

        public String url(String name) {
            // Reads the bound port each time, so every URL uses the port the system chose.
            return "http://127.0.0.1:" + server.getAddress().getPort() + "/p/" + name;
        }

        public void stop() {
            // A delay of 0 stops the server without waiting for exchanges in progress.
            server.stop(0);
        }
    }
}

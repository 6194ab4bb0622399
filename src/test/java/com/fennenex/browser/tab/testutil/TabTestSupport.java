package com.fennenex.browser.tab.testutil;

import com.fennenex.browser.tab.NtentTab;
import com.fennenex.browser.tab.NtentTabModelSelector;
import com.fennenex.browser.testutil.RemoteAwait;
import com.fennenex.browser.ui.activity.BaseTabActivity;
import com.sun.net.httpserver.HttpServer;

import org.chromium.chrome.browser.tabmodel.TabModel;
import org.chromium.content_public.browser.LoadUrlParams;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A bare tab activity and a page server on 127.0.0.1 for the tab layer's tests. */
public final class TabTestSupport {
    private TabTestSupport() {
    }

    /** The tab activity without the browser screen: native start-up as BrowserActivity does it. */
    public static class TabTestActivity extends BaseTabActivity {
        @Override
        public void finishNativeInitialization() {
            super.finishNativeInitialization();
            ((NtentTabModelSelector) getTabModelSelector()).onNativeLibraryReady(getTabContentManager());
        }
    }

    public static TabTestActivity startActivity() {
        return Robolectric.buildActivity(TabTestActivity.class).setup().get();
    }

    public static NtentTab openTab(BaseTabActivity activity, String url, boolean incognito) {
        NtentTab tab = (NtentTab) activity.getTabCreator(incognito)
                .createNewTab(new LoadUrlParams(url), TabModel.TabLaunchType.FROM_CHROME_UI, null);
        RemoteAwait.until(() -> true);
        return tab;
    }

    /** A URL on 127.0.0.1 where nothing listens, so loading it is refused. */
    public static String refusedUrl() throws IOException {
        java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        int port = socket.getLocalPort();
        socket.close();
        return "http://127.0.0.1:" + port + "/p/gone";
    }

    /** Serves "/p/<name>" as a page titled <name>; remembers every User-Agent it was sent. */
    public static final class PageServer {
        public final List<String> userAgents = Collections.synchronizedList(new ArrayList<String>());
        private final HttpServer server;

        public PageServer() throws IOException {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                userAgents.add(exchange.getRequestHeaders().getFirst("User-Agent"));
                String path = exchange.getRequestURI().getPath();
                byte[] body = ("<html><head><title>" + path.substring(path.lastIndexOf('/') + 1)
                        + "</title></head><body>x</body></html>").getBytes(StandardCharsets.UTF_8);
                int code = path.startsWith("/p/") ? 200 : 404;
                exchange.sendResponseHeaders(code, code == 200 ? body.length : -1);
                if (code == 200) {
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
                exchange.close();
            });
            server.start();
        }

        public String url(String name) {
            return "http://127.0.0.1:" + server.getAddress().getPort() + "/p/" + name;
        }

        public void stop() {
            server.stop(0);
        }
    }
}

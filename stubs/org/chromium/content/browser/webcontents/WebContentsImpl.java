// Stand-in for Chromium's WebContentsImpl, which no registry serves.
// Renders nothing: a navigation fetches http(s) pages with HttpURLConnection for their title,
// favicon or failure, keeps a real back/forward list and tells observers in Chromium's order.
package org.chromium.content.browser.webcontents;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.DisplayMetrics;

import org.chromium.components.navigation_interception.NavigationParams;
import org.chromium.content_public.browser.JavaScriptCallback;
import org.chromium.content_public.browser.LoadUrlParams;
import org.chromium.content_public.browser.NavigationController;
import org.chromium.content_public.browser.NavigationEntry;
import org.chromium.content_public.browser.WebContents;
import org.chromium.content_public.browser.WebContentsObserver;
import org.chromium.net.NetError;
import org.chromium.ui.base.PageTransition;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebContentsImpl implements WebContents, NavigationController {
    public static final long MAIN_FRAME_ID = 1;
    private static final int TIMEOUT_MS = 10000;
    private static final Pattern TITLE = Pattern.compile(
            "<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    /** What the embedder (the tab) decides and hears about during a navigation. */
    public interface Delegate {
        /** Returns true to drop the navigation (e.g. handed to another app). */
        boolean shouldIgnoreNavigation(NavigationParams params);

        /** Returns true when a native page shows the URL, so no web load is made. */
        boolean showNativePageForUrl(String url);

        void onLoadProgressChanged(int progress);

        void onFaviconAvailable(Bitmap icon);
    }

    /** What fetching a page gave. */
    private static class PageResult {
        int errorCode;
        String description;
        String title;
        Bitmap favicon;
    }

    private final List<WebContentsObserver> mObservers = new ArrayList<>();
    private final List<NavigationEntry> mEntries = new ArrayList<>();
    private String mPendingUrl;
    private final List<String> mConsoleMessages = new ArrayList<>();
    private int mIndex = -1;
    private Delegate mDelegate;
    private String mUserAgent;
    private boolean mLoading;
    private boolean mStopped;

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** The User-Agent header sent with page fetches (null: HttpURLConnection's own). */
    public void setUserAgentOverride(String userAgent) {
        mUserAgent = userAgent;
    }

    public String getUserAgentOverride() {
        return mUserAgent;
    }

    public List<String> getConsoleMessages() {
        return mConsoleMessages;
    }

    @Override
    public NavigationController getNavigationController() {
        return this;
    }

    private NavigationEntry current() {
        return mIndex >= 0 ? mEntries.get(mIndex) : null;
    }

    /** The visible URL: that of a load the browser started and that has not committed yet, else the committed one. */
    @Override
    public String getUrl() {
        return mPendingUrl != null ? mPendingUrl : getLastCommittedUrl();
    }

    @Override
    public String getLastCommittedUrl() {
        return current() == null ? "" : current().mUrl;
    }

    @Override
    public String getTitle() {
        return current() == null ? "" : current().mTitle;
    }

    /** The favicon of the current entry, or null. */
    public Bitmap getFavicon() {
        return current() == null ? null : current().mFavicon;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    @Override
    public void stop() {
        // Stop only resets flags, and mStopped is read just once, after observers hear the start,
        // so a fetch already under way is not cancelled; Chromium's stop aborts the load.
        mPendingUrl = null;
        mStopped = true;
        mLoading = false;
    }

    @Override
    public void loadUrl(LoadUrlParams params) {
        loadUrl(params, null);
    }

    /** Loads; started (may be null) runs once the load is under way, before observers hear it start. */
    public void loadUrl(LoadUrlParams params, Runnable started) {
        String referrer = params.mReferrer == null ? null : params.mReferrer.getUrl();
        navigate(params.mUrl, params.mTransitionType, params.mVerbatimHeaders, referrer, -1, started);
    }

    @Override
    public boolean canGoBack() {
        return canGoToOffset(-1);
    }

    @Override
    public boolean canGoForward() {
        return canGoToOffset(1);
    }

    @Override
    public boolean canGoToOffset(int offset) {
        int index = mIndex + offset;
        return index >= 0 && index < mEntries.size();
    }

    @Override
    public void goBack() {
        goToOffset(-1);
    }

    @Override
    public void goForward() {
        goToOffset(1);
    }

    @Override
    public void goToOffset(int offset) {
        if (canGoToOffset(offset)) goToNavigationIndex(mIndex + offset);
    }

    @Override
    public void goToNavigationIndex(int index) {
        if (index < 0 || index >= mEntries.size()) return;
        NavigationEntry entry = mEntries.get(index);
        navigate(entry.mUrl, PageTransition.FORWARD_BACK, null, null, index, null);
    }

    @Override
    public void reload(boolean checkForRepost) {
        if (mIndex < 0) return;
        // checkForRepost is ignored; Chromium uses it to ask before resending a form POST, which
        // never comes up here because every fetch is a GET.
        navigate(current().mUrl, PageTransition.RELOAD, null, null, mIndex, null);
    }

    @Override
    public int getLastCommittedEntryIndex() {
        return mIndex;
    }

    @Override
    public NavigationEntry getEntryAtIndex(int index) {
        return index >= 0 && index < mEntries.size() ? mEntries.get(index) : null;
    }

    @Override
    public boolean removeEntryAtIndex(int index) {
        if (index == mIndex || index < 0 || index >= mEntries.size()) return false;
        mEntries.remove(index);
        if (index < mIndex) mIndex--;
        return true;
    }

    private List<WebContentsObserver> observers() {
        return new ArrayList<>(mObservers);
    }

    private static boolean isExternalProtocol(String url) {
        String scheme = url.contains(":") ? url.substring(0, url.indexOf(':')).toLowerCase(Locale.US) : "";
        switch (scheme) {
            case "http": case "https": case "about": case "data": case "file": case "javascript":
            case "blob": case "content": case "chrome": case "chrome-native":
                return false;
            default:
                return true;
        }
    }

    /**
     * Runs one main-frame navigation; historyIndex is the entry for back/forward/reload, -1 for a
     * new entry. Observers hear: start, then failure or success. A failed load still commits its
     * entry (the error document, which has no title); a good one commits, sets the title, loads
     * and finishes. Stopping during the start drops the navigation. started runs after the
     * pending URL is set (or the navigation is dropped), before the start is told.
     */
    private void navigate(String url, int transition, String headers, String referrer,
            int historyIndex, Runnable started) {
        boolean fromHistory = historyIndex >= 0;
        boolean ignored = url == null;
        if (!ignored) {
            NavigationParams params = new NavigationParams(url, referrer, false, !fromHistory,
                    transition, false, isExternalProtocol(url), true, false);
            ignored = (mDelegate != null && mDelegate.shouldIgnoreNavigation(params))
                    || params.isExternalProtocol;
        }
        if (!ignored) {
            mLoading = true;
            mStopped = false;
            if (!fromHistory) mPendingUrl = url;
        }
        if (started != null) started.run();
        if (ignored) return;
        for (WebContentsObserver o : observers()) o.didStartNavigationToPendingEntry(url);
        for (WebContentsObserver o : observers()) {
            o.didStartProvisionalLoadForFrame(MAIN_FRAME_ID, -1, true, url, false, false);
        }
        if (mStopped) return;
        // Progress is reported only in fixed steps, 10 here and 100 on success with none after a
        // failure, rather than as Chromium's renderer reports it.
        if (mDelegate != null) mDelegate.onLoadProgressChanged(10);

        boolean nativePage = mDelegate != null && mDelegate.showNativePageForUrl(url);
        String lower = url.toLowerCase(Locale.US);
        PageResult result = !nativePage && (lower.startsWith("http://") || lower.startsWith("https://"))
                ? fetch(url, headers) : new PageResult();
        if (result.errorCode != 0) {
            for (WebContentsObserver o : observers()) {
                o.didFailLoad(true, true, result.errorCode, result.description, url, false);
            }
        }

        mPendingUrl = null;
        NavigationEntry entry;
        if (fromHistory) {
            mIndex = historyIndex;
            entry = mEntries.get(mIndex);
        } else {
            while (mEntries.size() > mIndex + 1) mEntries.remove(mEntries.size() - 1);
            entry = new NavigationEntry(url, url, url, transition);
            mEntries.add(entry);
            mIndex = mEntries.size() - 1;
        }
        entry.mTitle = result.title != null ? result.title : url;
        for (WebContentsObserver o : observers()) {
            o.didCommitProvisionalLoadForFrame(MAIN_FRAME_ID, true, url, transition);
        }
        if (result.errorCode != 0) {
            mLoading = false;
            return;
        }
        for (WebContentsObserver o : observers()) o.titleWasSet(entry.mTitle);
        for (WebContentsObserver o : observers()) o.documentLoadedInFrame(MAIN_FRAME_ID, true);
        if (result.favicon != null) {
            entry.mFavicon = result.favicon;
            if (mDelegate != null) mDelegate.onFaviconAvailable(result.favicon);
        }
        mLoading = false;
        if (mDelegate != null) mDelegate.onLoadProgressChanged(100);
        for (WebContentsObserver o : observers()) o.didFinishLoad(MAIN_FRAME_ID, url, true);
    }

    /** Fetches on a worker thread (waited for), so the UI thread makes no network call itself. */
    private PageResult fetch(final String url, final String headers) {
        final PageResult result = new PageResult();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = open(url, headers);
                    byte[] body = read(connection);
                    if (body.length == 0 && connection.getResponseCode() >= 400) {
                        fail(result, NetError.ERR_HTTP_RESPONSE_CODE_FAILURE,
                                "ERR_HTTP_RESPONSE_CODE_FAILURE");
                        return;
                    }
                    Matcher m = TITLE.matcher(new String(body, "UTF-8"));
                    if (m.find()) result.title = Html.fromHtml(m.group(1).trim()).toString();
                    try {
                        // Only /favicon.ico at the page's origin is tried; unlike Chromium, icon
                        // link tags in the page are not read.
                        HttpURLConnection iconConnection =
                                open(new URL(new URL(url), "/favicon.ico").toString(), null);
                        byte[] icon = read(iconConnection);
                        if (iconConnection.getResponseCode() / 100 == 2 && icon.length > 0) {
                            result.favicon = BitmapFactory.decodeByteArray(icon, 0, icon.length);
                        }
                    } catch (IOException e) {
                        // A page without a favicon keeps none.
                    }
                } catch (MalformedURLException e) {
                    fail(result, NetError.ERR_INVALID_URL, "ERR_INVALID_URL");
                } catch (UnknownHostException e) {
                    fail(result, NetError.ERR_NAME_NOT_RESOLVED, "ERR_NAME_NOT_RESOLVED");
                } catch (ConnectException e) {
                    fail(result, NetError.ERR_CONNECTION_REFUSED, "ERR_CONNECTION_REFUSED");
                } catch (SocketTimeoutException e) {
                    fail(result, NetError.ERR_CONNECTION_TIMED_OUT, "ERR_CONNECTION_TIMED_OUT");
                } catch (IOException e) {
                    fail(result, NetError.ERR_FAILED, "ERR_FAILED");
                }
            }
        });
        thread.start();
        try {
            // The caller blocks here until the page fetch and the favicon fetch end, each with
            // 10-second connect and read timeouts, so loadUrl, goBack and reload return only after
            // the whole load; Chromium's calls return at once and report progress later.
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            fail(result, NetError.ERR_ABORTED, "ERR_ABORTED");
        }
        return result;
    }

    private static void fail(PageResult result, int code, String name) {
        result.errorCode = code;
        result.description = "net::" + name;
    }

    /** Opens a GET with the user agent and the verbatim headers ("Name: value" lines). */
    private HttpURLConnection open(String url, String headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        if (mUserAgent != null) connection.setRequestProperty("User-Agent", mUserAgent);
        if (headers != null) {
            for (String line : headers.split("\n")) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    connection.setRequestProperty(
                            line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
        }
        return connection;
    }

    /** Reads the whole body (of an error status too) and closes the connection. */
    private static byte[] read(HttpURLConnection connection) throws IOException {
        try {
            InputStream in = connection.getResponseCode() >= 400
                    ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                in.close();
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /** No script engine runs here: the callback gets the JSON "null" (no result). */
    @Override
    public void evaluateJavaScriptForTests(String script, final JavaScriptCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.handleJavaScriptResult("null");
            }
        });
    }

    @Override
    public void addMessageToDevToolsConsole(int level, String message) {
        // Chromium sends this to the page's DevTools console; this stub only records the message
        // and writes it to the Android log under the tag console, at WARN for level 2 and above,
        // else INFO.
        mConsoleMessages.add(message);
        android.util.Log.println(level >= 2 ? android.util.Log.WARN : android.util.Log.INFO,
                "console", message);
    }

    /** Nothing is rendered, so the copy is blank: the rect's size, or the screen's when empty. */
    @Override
    public void getContentBitmapAsync(Bitmap.Config config, float scale, Rect srcRect,
            final GetBitmapCallback callback) {
        DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
        boolean whole = srcRect == null || srcRect.isEmpty();
        int width = Math.max(1, (int) ((whole ? screen.widthPixels : srcRect.width()) * scale));
        int height = Math.max(1, (int) ((whole ? screen.heightPixels : srcRect.height()) * scale));
        final Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFinishGetBitmap(bitmap, 0);
            }
        });
    }

    @Override
    public void addObserver(WebContentsObserver observer) {
        if (mObservers.contains(observer)) return;
        mObservers.add(observer);
        observer.observe(this);
    }

    @Override
    public void removeObserver(WebContentsObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public void destroy() {
        mObservers.clear();
        mDelegate = null;
    }
}

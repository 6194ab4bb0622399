// Stand-in for Chromium's LargeIconBridge, which no registry serves.
package org.chromium.chrome.browser.favicon;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import org.chromium.chrome.browser.profiles.Profile;

/** Gives the large icon of a page from the favicons the tabs recorded. */
public class LargeIconBridge {
    /** Receives the icon (null when none) and a fallback colour to draw a letter tile with. */
    public interface LargeIconCallback {
        void onLargeIconAvailable(Bitmap icon, int fallbackColor);
    }

    public LargeIconBridge(Profile profile) {}

    /** Answers on the UI thread; returns false when there is no callback. */
    public boolean getLargeIconForUrl(String pageUrl, int desiredSizePx,
            final LargeIconCallback callback) {
        if (callback == null) return false;
        final Bitmap icon = FaviconHelper.getRecordedFavicon(pageUrl);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onLargeIconAvailable(icon, Color.GRAY);
            }
        });
        return true;
    }

    public void destroy() {}
}

// Stand-in for Chromium's FaviconHelper, which no registry serves.
package org.chromium.chrome.browser.favicon;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import org.chromium.chrome.browser.profiles.Profile;

import java.util.HashMap;
import java.util.Map;

/** Looks up favicons among those the tabs recorded for the pages they loaded. */
public class FaviconHelper {
    /** Receives a favicon (null when none is known). */
    public interface FaviconImageCallback {
        void onFaviconAvailable(Bitmap image, String iconUrl);
    }

    private static final Map<String, Bitmap> sFavicons = new HashMap<>();

    /** Called by a tab when a page's favicon arrives. */
    public static void recordFavicon(String pageUrl, Bitmap icon) {
        sFavicons.put(pageUrl, icon);
    }

    static Bitmap getRecordedFavicon(String pageUrl) {
        return sFavicons.get(pageUrl);
    }

    /** Answers on the UI thread; returns false when there is no callback. */
    public boolean getLocalFaviconImageForURL(Profile profile, final String pageUrl,
            int desiredSizeInPixel, final FaviconImageCallback callback) {
        if (callback == null) return false;
        final Bitmap icon = sFavicons.get(pageUrl);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFaviconAvailable(icon, icon == null ? null : pageUrl);
            }
        });
        return true;
    }

    public void destroy() {}
}

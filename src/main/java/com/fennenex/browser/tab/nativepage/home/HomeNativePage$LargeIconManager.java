package com.fennenex.browser.tab.nativepage.home;

import android.graphics.Bitmap;
import android.util.Pair;

import com.fennenex.browser.iconmanager.LargeIconManagerCallback;
import com.fennenex.browser.utils.BitmapUtils;
import com.fennenex.browser.utils.URLUtils;

import org.chromium.chrome.browser.favicon.FaviconHelper$FaviconImageCallback;
import org.chromium.chrome.browser.favicon.LargeIconBridge$LargeIconCallback;
import org.chromium.chrome.browser.profiles.Profile;

public class HomeNativePage$LargeIconManager implements LargeIconManagerCallback {
    @Override
    public void getLargeIcon(String url, int minSize, LargeIconBridge$LargeIconCallback callback) {
        // A cache hit answers synchronously, before this method returns. Only a pair with a
        // non-null bitmap counts as a hit.
        Pair<Bitmap, Integer> value = (Pair<Bitmap, Integer>) BitmapUtils.getBitmapCache().get(URLUtils.getHostNameKeepHttp(url));
        if (value != null && value.first != null) {
            callback.onLargeIconAvailable(value.first, value.second);
        } else if (!homeNativePage.mDestroyed && homeNativePage.largeIconBridge != null) {
            // minSize is not forwarded; 0 is passed instead.
            homeNativePage.largeIconBridge.getLargeIconForUrl(url, 0, callback);
        }
    }

    @Override
    public void getLargeIcon(String url, int minSize, FaviconHelper$FaviconImageCallback callback) {
        // If the page is destroyed or has no helper, the callback is never called.
        if (!homeNativePage.mDestroyed && homeNativePage.faviconHelper != null) {
            homeNativePage.faviconHelper.getLocalFaviconImageForURL(Profile.getLastUsedProfile(), url, 0, callback);
        }
    }

    protected HomeNativePage$LargeIconManager(HomeNativePage page) {
        homeNativePage = page;
    }

    final HomeNativePage homeNativePage;
}

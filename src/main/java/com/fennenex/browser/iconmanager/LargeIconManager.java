/*
 * Fetches page icons for LargeIconCallback and FaviconImageCallback. Large icons come from the
 * shared bitmap cache when present and otherwise from a LargeIconBridge, while favicon requests go
 * to FaviconHelper with no cache check. Both native helpers are created for the last used profile
 * when the manager is built. setDestroyed(true) stops new requests, and each destroy method
 * releases its helper and nulls its field.
 */
package com.fennenex.browser.iconmanager;

import android.graphics.Bitmap;
import android.util.Pair;

import com.fennenex.browser.utils.BitmapUtils;
import com.fennenex.browser.utils.URLUtils;

import org.chromium.chrome.browser.favicon.FaviconHelper;
import org.chromium.chrome.browser.favicon.LargeIconBridge;
import org.chromium.chrome.browser.profiles.Profile;

public class LargeIconManager implements LargeIconManagerCallback {
    LargeIconBridge largeIconBridge = new LargeIconBridge(Profile.getLastUsedProfile());
    FaviconHelper faviconHelper = new FaviconHelper();
    boolean mDestroyed;


    @Override
    public void getLargeIcon(String url, int minSizePx, LargeIconBridge.LargeIconCallback callback) {
        Pair<Bitmap, Integer> cache = BitmapUtils.getBitmapCache().get(URLUtils.getHostNameKeepHttp(url));
        if(cache!=null&&cache.first!=null){
            // A cache hit answers synchronously, before getLargeIcon returns, and the callback
            // re-applies its own size and transparency checks.
            callback.onLargeIconAvailable(cache.first, cache.second);
        }
        else if(!mDestroyed&&largeIconBridge!=null){
            largeIconBridge.getLargeIconForUrl(url, 0, callback);
        }
    }

    @Override
    public void getLargeIcon(String url, int minSizePx, FaviconHelper.FaviconImageCallback callback) {
        if(!mDestroyed&&faviconHelper!=null)
            faviconHelper.getLocalFaviconImageForURL(Profile.getLastUsedProfile(), url, 0, callback);
    }

    public void destroyLargeIconBridge(){
        if(largeIconBridge!=null){
            largeIconBridge.destroy();
            largeIconBridge = null;
        }
    }

    public void destroyFaviconHelper(){
        if(faviconHelper!=null){
            faviconHelper.destroy();
            faviconHelper = null;
        }
    }

    public void setDestroyed(boolean destroyed) {
        mDestroyed = destroyed;
    }
}

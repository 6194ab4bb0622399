// Stand-in for Chromium's NavigationEntry, which no registry serves.
package org.chromium.content_public.browser;

import android.graphics.Bitmap;

/** One entry of a tab's back/forward list. */
public class NavigationEntry {
    public String mUrl;
    public String mOriginalUrl;
    public String mTitle;
    public Bitmap mFavicon;
    public int mTransition;

    /**
     * Chromium's constructor also takes the favicon; here getFavicon stays null until mFavicon is
     * set.
     */
    public NavigationEntry(String url, String originalUrl, String title, int transition) {
        mUrl = url;
        mOriginalUrl = originalUrl;
        mTitle = title;
        mTransition = transition;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getOriginalUrl() {
        return mOriginalUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public Bitmap getFavicon() {
        return mFavicon;
    }
}

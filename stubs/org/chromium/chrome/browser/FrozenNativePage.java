// Stand-in for Chromium's FrozenNativePage, which no registry serves.
package org.chromium.chrome.browser;

import android.view.View;

/** Keeps the URL, host and title of a native page whose view was let go. */
public class FrozenNativePage implements NativePage {
    private final String mUrl;
    private final String mHost;
    private final String mTitle;

    public FrozenNativePage(NativePage page) {
        mUrl = page.getUrl();
        mHost = page.getHost();
        mTitle = page.getTitle();
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getHost() {
        return mHost;
    }

    @Override
    public View getView() {
        return null;
    }
}

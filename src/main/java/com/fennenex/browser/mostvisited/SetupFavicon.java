/*
 * Contract for loading a site's favicon, given its URL and name, into a thumbnail.
 */
package com.fennenex.browser.mostvisited;

import android.widget.ImageView;

public interface SetupFavicon {
    void setUpFavicon(String url, final ImageView thumbnail, String siteName);
}

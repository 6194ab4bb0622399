// Stand-in for Chromium's NativePage, which no registry serves.
package org.chromium.chrome.browser;

import android.view.View;

/** A page drawn by the browser itself instead of by the web content. */
public interface NativePage {
    String getUrl();

    String getTitle();

    String getHost();

    View getView();
}

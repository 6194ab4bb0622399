// Stand-in for Chromium's LayoutManagerHost, which no registry serves.
package org.chromium.chrome.browser.compositor.layouts;

import android.content.Context;

import org.chromium.chrome.browser.fullscreen.ChromeFullscreenManager;

/** The view that shows the layouts. */
public interface LayoutManagerHost {
    Context getContext();

    int getWidth();

    int getHeight();

    ChromeFullscreenManager getFullscreenManager();
}

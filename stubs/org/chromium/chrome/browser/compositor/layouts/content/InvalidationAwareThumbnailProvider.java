// Stand-in for Chromium's InvalidationAwareThumbnailProvider, which no registry serves.
package org.chromium.chrome.browser.compositor.layouts.content;

import android.graphics.Canvas;

/** A native page that draws its own tab thumbnail. */
public interface InvalidationAwareThumbnailProvider {
    boolean shouldCaptureThumbnail();

    void captureThumbnail(Canvas canvas);
}

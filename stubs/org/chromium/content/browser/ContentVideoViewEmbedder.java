// Stand-in for Chromium's ContentVideoViewEmbedder, which no registry serves.
package org.chromium.content.browser;

import android.view.View;

/** Shows a page's video full screen. */
public interface ContentVideoViewEmbedder {
    void enterFullscreenVideo(View view);

    void exitFullscreenVideo();
}

// Stand-in for Chromium's FullscreenManager, which no registry serves.
package org.chromium.chrome.browser.fullscreen;

/** Moves the top controls and the web content as pages scroll or go full screen. */
public abstract class FullscreenManager {
    private boolean mOverlayVideoMode;
    private boolean mContentViewScrolling;

    public boolean isOverlayVideoMode() {
        return mOverlayVideoMode;
    }

    public void setOverlayVideoMode(boolean enabled) {
        mOverlayVideoMode = enabled;
    }

    public void onContentViewScrollingStateChanged(boolean scrolling) {
        mContentViewScrolling = scrolling;
    }

    public boolean isContentViewScrolling() {
        return mContentViewScrolling;
    }

    /** Shows the controls fully, as for pages that never scroll them away. */
    public abstract void setPositionsForTabToNonFullscreen();

    public abstract void setPositionsForTab(float controlsOffset, float contentOffset);
}

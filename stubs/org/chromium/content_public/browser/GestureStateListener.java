// Stand-in for Chromium's GestureStateListener, which no registry serves.
package org.chromium.content_public.browser;

/** Hears about scroll and fling gestures on a page. */
public abstract class GestureStateListener {
    public void onFlingStartGesture(int velocityX, int velocityY, int scrollOffsetY,
            int scrollExtentY) {}

    public void onFlingEndGesture(int scrollOffsetY, int scrollExtentY) {}

    public void onScrollStarted(int scrollOffsetY, int scrollExtentY) {}

    public void onScrollEnded(int scrollOffsetY, int scrollExtentY) {}
}

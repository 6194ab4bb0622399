// Stand-in for Chromium's EdgeSwipeHandler, which no registry serves.
package org.chromium.chrome.browser.compositor.layouts.eventfilter;

/** Handles a swipe that starts at a screen edge. */
public interface EdgeSwipeHandler {
    void swipeStarted(int direction, float x, float y);

    void swipeUpdated(float x, float y, float dx, float dy, float tx, float ty);

    void swipeFinished();
}

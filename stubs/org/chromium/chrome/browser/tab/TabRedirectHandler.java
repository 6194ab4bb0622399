// Stand-in for Chromium's TabRedirectHandler, which no registry serves.
package org.chromium.chrome.browser.tab;

import android.content.Context;

/** Tracks one user navigation and the redirects that follow it. */
public class TabRedirectHandler {
    public int mLastCommittedEntryIndexBeforeStartingNavigation = -1;
    private boolean mIsOnNavigation;

    public TabRedirectHandler(Context context) {}

    /** A non-redirect load starts a new navigation; a redirect continues the current one. */
    public void updateNewUrlLoading(int pageTransitionType, boolean isRedirect,
            boolean hasUserGesture, long lastUserInteractionTime, int lastCommittedEntryIndex) {
        if (!isRedirect || !mIsOnNavigation) {
            mLastCommittedEntryIndexBeforeStartingNavigation = lastCommittedEntryIndex;
        }
        mIsOnNavigation = true;
    }

    public boolean isOnNavigation() {
        return mIsOnNavigation;
    }
}

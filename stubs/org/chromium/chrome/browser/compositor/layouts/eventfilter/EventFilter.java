// Stand-in for Chromium's EventFilter, which no registry serves.
package org.chromium.chrome.browser.compositor.layouts.eventfilter;

import android.content.Context;

/** Filters the touches a layout receives. */
public class EventFilter {
    private final Context mContext;

    public EventFilter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}

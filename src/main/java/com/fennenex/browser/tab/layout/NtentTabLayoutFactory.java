/*
 * Builds the overview layout for the compositor's layout manager, always a NtentLayout that
 * carries the private-browsing flag given when the factory was made.
 */
package com.fennenex.browser.tab.layout;

import android.content.Context;

import org.chromium.chrome.browser.compositor.layouts.Layout;
import org.chromium.chrome.browser.compositor.layouts.LayoutManagerChrome.OverviewLayoutFactoryDelegate;
import org.chromium.chrome.browser.compositor.layouts.LayoutRenderHost;
import org.chromium.chrome.browser.compositor.layouts.LayoutUpdateHost;
import org.chromium.chrome.browser.compositor.layouts.eventfilter.EventFilter;

public class NtentTabLayoutFactory implements OverviewLayoutFactoryDelegate {
    private final boolean mIsPrivateBrowser;
    public NtentTabLayoutFactory(boolean isPrivateBrowser){
        mIsPrivateBrowser = isPrivateBrowser;
    }

    @Override
    public Layout createOverviewLayout(Context context, LayoutUpdateHost updateHost, LayoutRenderHost renderHost, EventFilter eventFilter) {
        // A new layout is built on each call and receives the same fixed flag.
        return new NtentLayout(context, updateHost, renderHost, eventFilter, mIsPrivateBrowser);
    }
}

// Stand-in for Chromium's LayoutUpdateHost, which no registry serves.
package org.chromium.chrome.browser.compositor.layouts;

/** What a layout tells the layout manager as it shows and hides. */
public interface LayoutUpdateHost {
    void startHiding(int nextTabId, boolean hintAtTabSelection);

    void doneShowing();

    void doneHiding();
}

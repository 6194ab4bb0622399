// Stand-in for Chromium's OverviewModeBehavior, which no registry serves.
package org.chromium.chrome.browser.compositor.layouts;

/** Whether the tab switcher (overview) shows, and who hears about it. */
public interface OverviewModeBehavior {
    /** Hears the overview start and finish showing and hiding. */
    interface OverviewModeObserver {
        void onOverviewModeStartedShowing(boolean showToolbar);

        void onOverviewModeFinishedShowing();

        void onOverviewModeStartedHiding(boolean showToolbar, boolean delayAnimation);

        void onOverviewModeFinishedHiding();
    }

    boolean overviewVisible();

    void addOverviewModeObserver(OverviewModeObserver observer);

    void removeOverviewModeObserver(OverviewModeObserver observer);
}

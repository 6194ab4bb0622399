// Stand-in for Chromium's ControlContainer, which no registry serves.
package org.chromium.chrome.browser.widget;

import android.view.View;

import org.chromium.chrome.browser.compositor.layouts.eventfilter.EdgeSwipeHandler;
import org.chromium.ui.resources.dynamics.ViewResourceAdapter;

/** The view holding the browser's top controls. */
public interface ControlContainer {
    ViewResourceAdapter getToolbarResourceAdapter();

    void getProgressBarDrawingInfo(ClipDrawableProgressBar.DrawingInfo drawingInfoOut);

    void setSwipeHandler(EdgeSwipeHandler handler);

    View getView();
}

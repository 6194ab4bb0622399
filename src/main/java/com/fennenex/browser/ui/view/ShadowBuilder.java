package com.fennenex.browser.ui.view;

import android.view.View;

/**
 * Drag shadows for drags started from the home page.
 */
public class ShadowBuilder extends View.DragShadowBuilder {
    /**
     * Drag from the tabs corner button: no shadow is drawn, the drag shows the tabs page instead.
     */
    public static final ShadowBuilder asTabsPage = new ShadowBuilder();
}

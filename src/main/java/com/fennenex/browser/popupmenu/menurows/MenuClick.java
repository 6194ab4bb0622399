package com.fennenex.browser.popupmenu.menurows;

import android.view.View;

import org.chromium.chrome.browser.tab.Tab;

/**
 * Behaviour of one popup menu row. The tab passed to clicked and isClickable may be null.
 */
public interface MenuClick {

    /**
     * click listener for each row
     * @param v view
     * @param tab Tab
     */
    void clicked(View v, Tab tab);

    /**
     * method to return a string to dynamically set the rows title - if required
     * i.e. getting 'Request Desktop' when menu opens
     * @return New Title or null
     */
    String getRuntimeTitle();

    /**
     * Methods to control whether or not a row is clickable.
     * @param tab Tab
     * @return - true if should be enabled
     */
    boolean isClickable(Tab tab);
}

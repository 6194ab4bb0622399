/*
 * Menu row that shows the app version as its title and does nothing when pressed.
 */
package com.fennenex.browser.popupmenu.menurows;

import android.view.View;

import com.fennenex.browser.utils.VersionUtils;

import org.chromium.chrome.browser.tab.Tab;

public class MenuVersion implements MenuClick {

    Tab mTab;

    @Override
    public void clicked(View v, Tab tab) {
        // do nothing
    }

    @Override
    public String getRuntimeTitle() {
        // Fetched each time the menu asks for a title, so the row's label is the version string.
        return VersionUtils.getVersion();
    }

    @Override
    public boolean isClickable(Tab tab) {
        // Always false, so the row is shown but cannot be pressed.
        return false;
    }
}

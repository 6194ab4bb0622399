/*
 * Menu row that launches the favorites screen from the brand helper's intent, with no analytics,
 * no runtime title and no dependence on the current tab.
 */
package com.fennenex.browser.popupmenu.menurows;

import android.view.View;

import com.fennenex.browser.utils.ApplicationHelper;

import org.chromium.chrome.browser.tab.Tab;

public class MenuFavorites implements MenuClick {

    @Override
    public void clicked(View v, Tab tab) {
        v.getContext().startActivity(ApplicationHelper.getBrandHelper().createFavoritesIntent());
    }

    @Override
    public String getRuntimeTitle() {
        return null;
    }

    @Override
    public boolean isClickable(Tab tab) {
        return true;
    }
}

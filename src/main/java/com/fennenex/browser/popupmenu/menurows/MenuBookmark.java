/*
 * Menu row that opens the bookmarks screen and records the press. The overflow-bookmark event is
 * stored on every click, while the "Bookmarks" main-menu event goes to Localytics and the
 * analytics database only when a tab is passed in.
 */
package com.fennenex.browser.popupmenu.menurows;

import android.view.View;

import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.utils.ApplicationHelper;

import org.chromium.chrome.browser.tab.Tab;

public class MenuBookmark implements MenuClick {

    @Override
    public void clicked(View v, Tab tab) {
        v.getContext().startActivity(ApplicationHelper.getBrandHelper().createBookmarksIntent());

        AnalyticsModel analyticsModel = Analytics.EVENT_OVERFLOW_BOOKMARK_PRESSED.createEvent();
        DbManager.getAnalyticsManager().addTestEvent(analyticsModel);
        // With a null tab only the overflow event above is stored.
        if (tab != null) {
            LocalyticsManager.getInstance(v.getContext()).mainMenu("Bookmarks");
            AnalyticsModel analyticsModel2 = Analytics.EVENT_MAIN_MENU.createEvent("Bookmarks");
            DbManager.getAnalyticsManager().addTestEvent(analyticsModel2);
        }
    }

    @Override
    public String getRuntimeTitle() {
        return null;
    }

    @Override
    public boolean isClickable(Tab tab) {
        // Enabled whatever the tab, including null.
        return true;
    }
}

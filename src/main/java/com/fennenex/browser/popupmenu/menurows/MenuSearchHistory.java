/*
 * Menu row that opens the search-history screen and logs two analytics events: an overflow-history
 * event on every click and, when a tab is present, a "History" main-menu event sent both to
 * Localytics and to the analytics database.
 */
package com.fennenex.browser.popupmenu.menurows;

import android.view.View;

import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.utils.ApplicationHelper;

import org.chromium.chrome.browser.tab.Tab;

public class MenuSearchHistory implements MenuClick {

    @Override
    public void clicked(View v, Tab tab) {
        // The activity starts first, so an exception here, such as ActivityNotFoundException,
        // skips all the logging below.
        v.getContext().startActivity(ApplicationHelper.getBrandHelper().createSearchHistoryIntent());
        AnalyticsModel analyticsEvent = Analytics.EVENT_OVERFLOW_HISTORY_PRESSED.createEvent();
        DbManager.getAnalyticsManager().addTestEvent(analyticsEvent);
        // Without a tab only the overflow event above is stored.
        if (tab != null) {
            LocalyticsManager.getInstance(v.getContext()).mainMenu("History");
            AnalyticsModel analyticsModel = Analytics.EVENT_MAIN_MENU.createEvent("History");
            DbManager.getAnalyticsManager().addTestEvent(analyticsModel);
        }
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

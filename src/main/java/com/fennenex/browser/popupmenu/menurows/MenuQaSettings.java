/*
 * Menu row that opens the QA settings screen from the brand helper's intent and logs the press.
 */
package com.fennenex.browser.popupmenu.menurows;

import android.view.View;

import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.utils.ApplicationHelper;

import org.chromium.chrome.browser.tab.Tab;

public class MenuQaSettings implements MenuClick {

    @Override
    public void clicked(View v, Tab tab) {
        v.getContext().startActivity(ApplicationHelper.getBrandHelper().createQaSettingsIntent());

        // Stores the same overflow-settings event, with no argument, as MenuSettings; no main-menu
        // event is sent and the tab is not used.
        AnalyticsModel analyticsEvent = Analytics.EVENT_OVERFLOW_SETTINGS_PRESSED.createEvent();
        DbManager.getAnalyticsManager().addTestEvent(analyticsEvent);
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

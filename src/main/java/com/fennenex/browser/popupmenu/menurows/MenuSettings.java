/*
 * Menu row that opens the settings screen built by the brand helper and logs the press. The
 * overflow-settings event is stored on every click; the "Settings" main-menu event goes to
 * Localytics and the analytics database only when a tab is present. The row is always enabled and
 * has no runtime title.
 */
package com.fennenex.browser.popupmenu.menurows;

import android.view.View;

import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.utils.ApplicationHelper;

import org.chromium.chrome.browser.tab.Tab;

public class MenuSettings implements MenuClick {

    @Override
    public void clicked(View v, Tab tab) {
        v.getContext().startActivity(ApplicationHelper.getBrandHelper().createSettingsIntent());
        AnalyticsModel analyticsEvent = Analytics.EVENT_OVERFLOW_SETTINGS_PRESSED.createEvent();
        DbManager.getAnalyticsManager().addTestEvent(analyticsEvent);

        if (tab != null) {
            LocalyticsManager.getInstance(v.getContext()).mainMenu("Settings");
            AnalyticsModel analyticsModel = Analytics.EVENT_MAIN_MENU.createEvent("Settings");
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

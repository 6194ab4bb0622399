/*
 * Menu row that requests sharing by posting a ShareEvent on the Otto bus; the event is built with
 * no arguments, so the row passes nothing about the current page.
 */
package com.fennenex.browser.popupmenu.menurows;

import android.view.View;

import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.ShareEvent;
import com.fennenex.browser.db.DbManager;

import org.chromium.chrome.browser.tab.Tab;

public class MenuShare implements MenuClick {
    @Override
    public void clicked(View v, Tab tab) {
        OttoBus.getInstance().post(new ShareEvent());

        // No overflow event is logged here; only the "Share" main-menu event, and only with a
        // non-null tab.
        if (tab != null) {
            LocalyticsManager.getInstance(v.getContext()).mainMenu("Share");
            AnalyticsModel analyticsModel = Analytics.EVENT_MAIN_MENU.createEvent("Share");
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

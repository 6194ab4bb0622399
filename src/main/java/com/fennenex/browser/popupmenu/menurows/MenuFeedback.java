/*
 * Menu row that asks for the feedback flow by posting a LaunchFeedbackEvent on the shared Otto bus
 * instead of starting an activity itself, so the bus subscriber decides what opens.
 */
package com.fennenex.browser.popupmenu.menurows;

import android.view.View;

import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.LaunchFeedbackEvent;
import com.fennenex.browser.db.DbManager;

import org.chromium.chrome.browser.tab.Tab;

public class MenuFeedback implements MenuClick {
    @Override
    public void clicked(View v, Tab tab) {
        // Posted before the tab check, so feedback is requested even with a null tab; only the
        // tracking below needs a tab.
        OttoBus.getInstance().post(new LaunchFeedbackEvent());

        if (tab != null) {
            AnalyticsModel analyticsModel = Analytics.EVENT_MAIN_MENU.createEvent("Feedback");
            DbManager.getAnalyticsManager().addTestEvent(analyticsModel);
            LocalyticsManager.getInstance(v.getContext()).mainMenu("Feedback");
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

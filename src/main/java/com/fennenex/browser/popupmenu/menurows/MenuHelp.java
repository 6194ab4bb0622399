/*
 * Menu row that logs a help press and then asks a bus subscriber to load the help page in the
 * browser.
 */
package com.fennenex.browser.popupmenu.menurows;

import android.view.View;

import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.LaunchURLEvent;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.search.url.UrlManager;

import org.chromium.chrome.browser.tab.Tab;

public class MenuHelp implements MenuClick {
    @Override
    public void clicked(View v, Tab tab) {

        // Stored before the page request and whatever the tab, unlike the main-menu event below.
        AnalyticsModel analyticsEvent = Analytics.EVENT_OVERFLOW_HELP_FEEDBACK_PRESSED.createEvent();
        DbManager.getAnalyticsManager().addTestEvent(analyticsEvent);

        // UrlManager turns the fixed help address into the value to load; the event carries the
        // view's context, that result and the false flag as given to LaunchURLEvent.
        OttoBus.getInstance().post(new LaunchURLEvent(v.getContext(), UrlManager.getInstance(v.getContext()).searchOrLoadUrl("http://help.example/support.html"), false));
        // The "Help" main-menu event is sent only with a non-null tab.
        if (tab != null) {
            AnalyticsModel analyticsModel = Analytics.EVENT_MAIN_MENU.createEvent("Help");
            DbManager.getAnalyticsManager().addTestEvent(analyticsModel);
            LocalyticsManager.getInstance(v.getContext()).mainMenu("Help");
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

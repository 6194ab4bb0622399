/*
 * Menu row that toggles between desktop and mobile user agents. The USE_DESKTOP_SITE setting is
 * read both to pick the row title when the menu opens and to choose the direction on click. The
 * click does not write that setting; it posts a ChangeUserAgentEvent on the Otto bus, relabels the
 * row to offer the opposite mode next time, and records analytics.
 */
package com.fennenex.browser.popupmenu.menurows;

import android.view.View;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.ChangeUserAgentEvent;
import com.fennenex.browser.bus.event.ChangeUserAgentEvent.Type;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.tab.nativepage.home.HomeNativePage;
import com.fennenex.browser.utils.ApplicationHelper;

import org.chromium.chrome.browser.tab.Tab;

public class MenuRequestDesktop implements MenuClick {

    @Override
    public void clicked(View v, Tab tab) {
        // toggle desktop mode
        boolean isEnabled = SettingsManager.getInstance().readBoolean(SettingDefinition.USE_DESKTOP_SITE);

        // The cast requires the clicked view to be a TextView; any other view throws
        // ClassCastException.
        TextView text = (TextView) v;
        // Desktop on means the click switches to mobile: a true setting posts Type.MOBILE and
        // relabels the row ntent_menu_remote_desktop, the same label getRuntimeTitle returns once
        // the setting reads false.
        if (isEnabled) {
            OttoBus.getInstance().post(new ChangeUserAgentEvent(Type.MOBILE, true));
            text.setText(v.getResources().getString(R.string.ntent_menu_remote_desktop));
            // The overflow event carries the localized label text, so the stored value follows the
            // device's language.
            AnalyticsModel analyticsEvent = Analytics.EVENT_OVERFLOW_REQUEST_PRESSED.createEvent(v.getResources().getString(R.string.ntent_menu_remote_desktop));
            DbManager.getAnalyticsManager().addTestEvent(analyticsEvent);
            // The main-menu names are fixed English strings, unlike the label above, and are sent
            // only with a tab.
            if (tab != null) {
                LocalyticsManager.getInstance(v.getContext()).mainMenu("Request Desktop");
                AnalyticsModel analyticsModel = Analytics.EVENT_MAIN_MENU.createEvent("Request Desktop");
                DbManager.getAnalyticsManager().addTestEvent(analyticsModel);
            }
        } else {
            // Desktop off, so the switch goes the other way: Type.DESKTOP and the
            // ntent_menu_remote_mobile label.
            OttoBus.getInstance().post(new ChangeUserAgentEvent(Type.DESKTOP, true));
            text.setText(v.getResources().getString(R.string.ntent_menu_remote_mobile));
            AnalyticsModel analyticsEvent = Analytics.EVENT_OVERFLOW_REQUEST_PRESSED.createEvent(v.getResources().getString(R.string.ntent_menu_remote_mobile));
            DbManager.getAnalyticsManager().addTestEvent(analyticsEvent);
            if (tab != null) {
                LocalyticsManager.getInstance(v.getContext()).mainMenu("Request Mobile");
                AnalyticsModel analyticsModel = Analytics.EVENT_MAIN_MENU.createEvent("Request Mobile");
                DbManager.getAnalyticsManager().addTestEvent(analyticsModel);
            }
        }
    }

    @Override
    public String getRuntimeTitle() {
        // Read each time the menu asks; true returns the mobile label and false the desktop label,
        // matching the text clicked() leaves on the row.
        boolean isEnabled = SettingsManager.getInstance().readBoolean(SettingDefinition.USE_DESKTOP_SITE);

        if (isEnabled) {
            return ApplicationHelper.getBaseApplication().getResources().getString(R.string.ntent_menu_remote_mobile);
        } else {
            return ApplicationHelper.getBaseApplication().getResources().getString(R.string.ntent_menu_remote_desktop);
        }
    }

    @Override
    public boolean isClickable(Tab tab) {
        // Disabled with no tab or when the tab shows the HomeNativePage; a null tab returns false
        // before getNativePage is called.
        return tab != null && !(tab.getNativePage() instanceof HomeNativePage);
    }
}

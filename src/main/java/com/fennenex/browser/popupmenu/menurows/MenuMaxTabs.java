/*
 * Menu row that opens a large batch of tabs: each click posts 50 CreateTabEvents on the Otto bus,
 * 40 regular then 10 private, each for the new-tab endpoint read from settings.
 */
package com.fennenex.browser.popupmenu.menurows;

import android.view.View;

import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.CreateTabEvent;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;

import org.chromium.chrome.browser.tab.Tab;

public class MenuMaxTabs implements MenuClick {

    @Override
    public void clicked(View v, Tab tab) {
        // Regular tabs are posted first, so subscribers receive all 40 before any private one.
        for (int i = 0; i < 40; i ++) {
            final boolean isPrivate = false;
            // The endpoint is read again on each pass, so every tab uses the setting's value at
            // the time of the click.
            OttoBus.getInstance().post(new CreateTabEvent(isPrivate, SettingsManager.getInstance().readString(SettingDefinition.END_POINT_NEW_TAB)));
        }

        for (int i = 0; i < 10; i ++) {
            final boolean isPrivate = true;
            OttoBus.getInstance().post(new CreateTabEvent(isPrivate, SettingsManager.getInstance().readString(SettingDefinition.END_POINT_NEW_TAB)));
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

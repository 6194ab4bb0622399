/*
 * On startup, loads the homepage endpoint through the event bus, but only when the APP_LAUNCH
 * setting is set. It also requires the brand features JSON to enable it, the instance to be
 * enabled and the current tab not to be a native page. finishNativeInit is the entry point, and
 * the enabled flag can be toggled between calls.
 */
package com.fennenex.browser.utils;

import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.LaunchURLEvent;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.tab.NtentTab;
import com.fennenex.browser.tab.NtentTabModelSelector;
import com.fennenex.browser.tab.nativepage.NativePageUtils;

import org.chromium.chrome.browser.tab.Tab;
import org.json.JSONObject;

public class ProjectSpeedyUtil {
    private boolean isEnabled = true;

    /**
     * Returns true only when the launch event was posted, but finishNativeInitInternal ignores the
     * result.
     */
    private boolean launchSpeedyTab(Tab currentTab){
        boolean tabLoaded = false;

        if (currentTab != null){
            boolean notNativePage = !(currentTab != null && NativePageUtils.isNativePage(currentTab.getUrl()));

            if (SettingsManager.getInstance().readBoolean(SettingDefinition.APP_LAUNCH) && notNativePage) {
                OttoBus.getInstance().post(
                  new LaunchURLEvent(ApplicationHelper.getBaseApplication(),
                    SettingsManager.getInstance().readString(SettingDefinition.END_POINT_HOMEPAGE)));
                // Clearing APP_LAUNCH right after posting makes the launch happen at most once
                // until something sets the setting again.
                SettingsManager.getInstance().getSetting(SettingDefinition.APP_LAUNCH).set(Boolean.FALSE);
                tabLoaded = true;

            }
        }

        return tabLoaded;
    }

    private void finishNativeInitInternal(NtentTabModelSelector tabModelSelector){
        if (isEnabled()) {
            launchSpeedyTab(tabModelSelector.getCurrentTab());
        }
    }

    /**
     * Launches the homepage in the current tab on app launch when the brand supports speedy tabs.
     */
    public void finishNativeInit(NtentTabModelSelector tabModelSelector){
        if (supportsSpeedyTabs()) {
            finishNativeInitInternal(tabModelSelector);
        }
    }

    private boolean supportsSpeedyTabs(){
        boolean supportsSpeedyTabs = false;
        // Any exception, such as a missing key, counts as unsupported: the stack trace is printed
        // and false is returned.
        try {
            JSONObject jsonObject = ApplicationHelper.getBrandHelper().getFeaturesJSON();
            supportsSpeedyTabs = jsonObject.getBoolean("supports_project_speedy");
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return supportsSpeedyTabs;
    }

    /**
     * Reloads the tab's page, so that it reads the values (such as the location) stored since it loaded.
     */
    public static void reloadWebViewLite(NtentTab tab){
        if (tab != null) {
            tab.reload();
        }
    }

    public void disable(){
        isEnabled = false;
    }

    public void setEnabled(){
        isEnabled = true;
    }

    public boolean isEnabled(){
        return isEnabled;
    }
}

/*
 * Decides whether to ask the user to make the app the default. A true supports_ask_default in the
 * brand features JSON wins. Otherwise, including when reading it throws, the Apptimize
 * set_default_app flag decides.
 */
package com.fennenex.browser.featureswitcher;

import com.apptimize.Apptimize;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.utils.ApplicationHelper;

public class AskDefaultAppFeature implements Feature {

    @Override
    public boolean isEnabled() {
        boolean result;
        try {
            result = ApplicationHelper.getBrandHelper().getFeaturesJSON().getBoolean("supports_ask_default");
             if (result) {
                 return result;
             }
        } catch (Throwable e) {
            // fall back to the Apptimize flag below
        }
        result = Apptimize.isFeatureFlagOn("set_default_app");
        if (result == true) {
            // When the flag is on and RESET_SESSION_COUNT is set, this clears that setting and
            // zeroes OVERLAY_SESSION_COUNT. Later calls then see it false and skip the reset.
            if (SettingsManager.getInstance().readBoolean(SettingDefinition.RESET_SESSION_COUNT)) {
                SettingsManager.getInstance().getSetting(SettingDefinition.RESET_SESSION_COUNT).set(false);
                SettingsManager.getInstance().getSetting(SettingDefinition.OVERLAY_SESSION_COUNT).set(0);
            }
        }
        return result;
    }

}

/*
 * Base application of every brand. onCreate starts the core in the order its parts need: the
 * application context (read by SettingDefinition while the enum loads), the ApplicationHelper
 * holder (SettingsManager asks it for the brand defaults), the settings, the engine command line
 * (built from the settings) and the app database.
 */
package com.fennenex.browser;

import android.content.Context;

import com.fennenex.browser.branding.BrandHelper;
import com.fennenex.browser.branding.BrandedApplication;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.utils.ApplicationHelper;
import com.fennenex.browser.utils.CommandLineHelper;

import org.chromium.base.CommandLine;
import org.chromium.chrome.browser.ChromeApplication;
import org.chromium.chrome.browser.preferences.PrefServiceBridge;

public abstract class NtentBaseApplication extends ChromeApplication implements BrandedApplication {

    private static Context sAppContext;

    public static Context getAppContext() {
        return sAppContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
        ApplicationHelper.setBaseApplication(this);
        SettingsManager.getInstance().init();
        CommandLineHelper.init(this);
        CommandLine.init(CommandLineHelper.getCommandLineArgs(this));
        DbManager.init();
    }

    @Override
    public abstract BrandHelper getBrandHelper();

    /**
     * Hands the user's privacy settings to the engine; called once native start-up is done and
     * again whenever one of them changes.
     */
    public static void initializeSettings() {
        SettingsManager settings = SettingsManager.getInstance();
        PrefServiceBridge prefs = PrefServiceBridge.getInstance();
        prefs.setAllowPopupsEnabled(!settings.readBoolean(SettingDefinition.BLOCK_POPUPS));
        prefs.setAllowCookiesEnabled(settings.readBoolean(SettingDefinition.ALLOW_COOKIES));
        prefs.setBlockThirdPartyCookiesEnabled(!settings.readBoolean(SettingDefinition.ALLOW_THIRD_PARTY_COOKIES));
        prefs.setRememberPasswordsEnabled(settings.readBoolean(SettingDefinition.ALLOW_SAVING_PASSWORDS));
        prefs.setAutofillEnabled(settings.readBoolean(SettingDefinition.ALLOW_AUTOFILL));
        prefs.setDoNotTrackEnabled(settings.readBoolean(SettingDefinition.REQUEST_DO_NOT_TRACK));
        prefs.setSearchSuggestEnabled(settings.readBoolean(SettingDefinition.SHOW_SEARCH_SUGGESTIONS));
    }

    /**
     * Called by the browser activity when it starts with the engine loaded: the engine's settings
     * are brought up to date with the stored ones.
     */
    public void onStartWithNative() {
        initializeSettings();
    }
}

/*
 * Checks under Robolectric that the application named in the manifest and the base brand
 * application (set through Config) both start the shared core. Each test goes through one helper
 * that checks the app singletons, settings carrying brand defaults, the engine command line, the
 * database managers and the brand's browser activity class. The manifest test also changes a
 * privacy setting and checks that the engine preferences reflect it once native start runs.
 */
package com.fennenex.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.utils.ApplicationHelper;

import org.chromium.base.CommandLine;
import org.chromium.chrome.browser.preferences.PrefServiceBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class NtentBaseApplicationTest {

    /**
     * brandBrowserActivity is the class that the brand helper must return as its browser activity;
     * every other check is the same for both brands.
     */
    private static void assertCoreStarted(Class<?> brandBrowserActivity) {
        NtentBaseApplication app = (NtentBaseApplication) RuntimeEnvironment.getApplication();
        assertSame(app, NtentBaseApplication.getAppContext());
        assertSame(app, ApplicationHelper.getBaseApplication());
        // settings loaded, with the brand's mapped defaults
        assertEquals("ntent://quick-start",
                SettingsManager.getInstance().readString(SettingDefinition.END_POINT_HOMEPAGE));
        assertTrue(SettingsManager.getInstance().readBoolean(SettingDefinition.FIRST_RUN));
        // the engine command line carries the user agent built from settings and brand
        assertTrue(CommandLine.getInstance().getSwitchValue("user-agent").contains("FennenexBrowser/1.0"));
        assertTrue(CommandLine.getInstance().hasSwitch("force-first-run-flow-complete"));
        assertNotNull(DbManager.getInstance());
        assertNotNull(DbManager.getAnalyticsManager());
        assertEquals(brandBrowserActivity, ApplicationHelper.getBrandHelper().getBrowserClass());
    }

    @Test
    public void manifestApplicationStartsTheCore() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof com.fennenex.iwireless.browser.BrowserApplication);
        assertCoreStarted(com.fennenex.iwireless.browser.ui.activity.BrowserActivity.class);

        // The user's privacy settings reach the engine, inverted where the engine asks the opposite.
        SettingsManager.getInstance().getSetting(SettingDefinition.ALLOW_THIRD_PARTY_COOKIES).set(false);
        // Native start is run again after the setting changes, so the preferences pushed to the
        // engine reflect the new value: third-party cookies set to false shows up as blocking
        // enabled.
        ApplicationHelper.getBaseApplication().onStartWithNative();
        PrefServiceBridge prefs = PrefServiceBridge.getInstance();
        // The remaining expected values come from the settings as they stand in this test
        // environment.
        assertFalse(prefs.popupsEnabled());
        assertTrue(prefs.isBlockThirdPartyCookiesEnabled());
        assertFalse(prefs.isDoNotTrackEnabled());
        assertTrue(prefs.isSearchSuggestEnabled());
    }

    @Test
    @Config(application = com.fennenex.browser.BrowserApplication.class)
    public void baseBrandApplicationStartsTheCore() {
        // The Config annotation replaces the manifest application, so the same core checks run
        // against the base brand's browser activity.
        assertCoreStarted(com.fennenex.browser.ui.activity.BrowserActivity.class);
    }
}

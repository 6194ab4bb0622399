/*
 * Checks the SettingsManager singleton. Defaults are in place before any write. A change listener
 * gets the old and new values on a change, but is not called when the same value is set again.
 * String, boolean and float values written to preferences come back after init() reloads them.
 */
package com.fennenex.browser.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsManagerTest {

    @Test
    public void writesNotifyListenersAndSurviveAReload() {
        SettingsManager settings = SettingsManager.getInstance();
        // These are the defaults: regex "a^" and a session timer of 300000 ms, which is five
        // minutes.
        assertEquals("a^", settings.readString(SettingDefinition.GUID_HEADER_REGEX));
        assertEquals(300000L, (long) settings.readLong(SettingDefinition.ANALYTICS_SESSION_TIMER));

        final List<Object[]> changes = new ArrayList<>();
        Setting<String> regex = settings.getSetting(SettingDefinition.GUID_HEADER_REGEX);
        // Records each change as a from/to pair.
        regex.addOnSettingChangedListener(new Setting.OnSettingChangedListener<String>() {
            @Override
            public void onSettingChanged(Setting<String> setting, String from, String to) {
                changes.add(new Object[]{from, to});
            }
        });
        regex.set("^x");
        regex.set("^x");                      // unchanged: stored, not notified
        // Two other settings are written after the listener is added, yet the count below stays 1,
        // so they do not reach it.
        settings.getSetting(SettingDefinition.FIRST_RUN).set(false);
        settings.getSetting(SettingDefinition.EASTER_EGG_LAT).set(1.5f);

        assertEquals(1, changes.size());
        assertEquals("a^", changes.get(0)[0]);
        assertEquals("^x", changes.get(0)[1]);

        settings.init();                      // reads back from the preferences
        assertEquals("^x", settings.readString(SettingDefinition.GUID_HEADER_REGEX));
        assertFalse(settings.readBoolean(SettingDefinition.FIRST_RUN));
        assertEquals(1.5f, settings.readFloat(SettingDefinition.EASTER_EGG_LAT), 0f);
        // INITIAL_APP_LAUNCH is never written here and still reads true after the reload.
        assertTrue(settings.readBoolean(SettingDefinition.INITIAL_APP_LAUNCH));
    }
}

/*
 * Checks which features the brand file turns on, and how the set_default_app Apptimize flag
 * decides supportsDefault when the brand file leaves it off. The flag is switched off again after
 * each test.
 */
package com.fennenex.browser.featureswitcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.apptimize.Apptimize;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeaturesTest {

    /**
     * Turning the flag off here keeps it from carrying into other tests.
     */
    @After
    public void flagsOff() {
        Apptimize.setFeatureFlag("set_default_app", false);
    }

    @Test
    public void brandFileDecidesAndApptimizeFlagIsTheFallback() {
        assertTrue(Features.supportsHomepage());
        assertTrue(Features.supportsTCS());
        assertFalse(Features.supportsBonus());
        // Before the flag is set, supportsDefault is false.
        assertFalse(Features.supportsDefault());

        // supports_ask_default is false in the brand file: the Apptimize flag decides, and turning
        // it on resets the overlay session count once.
        SettingsManager settings = SettingsManager.getInstance();
        settings.getSetting(SettingDefinition.OVERLAY_SESSION_COUNT).set(5);
        Apptimize.setFeatureFlag("set_default_app", true);
        assertTrue(Features.supportsDefault());
        assertEquals(0, settings.readInt(SettingDefinition.OVERLAY_SESSION_COUNT));
        // The count is reset only on the first true answer: 5 became 0, but a 3 set afterwards
        // survives the second supportsDefault call.
        settings.getSetting(SettingDefinition.OVERLAY_SESSION_COUNT).set(3);
        assertTrue(Features.supportsDefault());
        assertEquals(3, settings.readInt(SettingDefinition.OVERLAY_SESSION_COUNT));
    }
}

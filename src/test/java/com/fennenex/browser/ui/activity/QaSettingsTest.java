/*
 * Checks the QA settings screen under Robolectric. It seeds three stored settings and opens the
 * screen through the brand helper's intent. It then checks that the radio buttons show the stored
 * values, that tapping radios writes new values back and starts ConfigService, and that the
 * settings dump lists one row per SettingDefinition value followed by a GAID row.
 */
package com.fennenex.browser.ui.activity;

import static com.fennenex.browser.testutil.LibraryTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.testutil.LibraryTestSupport;
import com.fennenex.browser.config.ConfigService;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.utils.ApplicationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QaSettingsTest {

    @Test
    public void radiosStoreAndApplyTheChoiceAndTheDumpEndsWithTheAdvertisingId() {
        // The seeded values make the screen pick radios other than the defaults: endpoint 2 must
        // show as radio_qa and a 10000 ms timer as radio_ten_seconds.
        SettingsManager.getInstance().getSetting(SettingDefinition.END_POINT_PRODUCTION).set(2);
        SettingsManager.getInstance().getSetting(SettingDefinition.ANALYTICS_SESSION_TIMER).set(10000L);
        SettingsManager.getInstance().getSetting(SettingDefinition.OVERLAY_SESSION_COUNT).set(4);
        BaseActivity activity = LibraryTestSupport.<BaseActivity>start(ApplicationHelper.getBrandHelper().createQaSettingsIntent()).get();
        assertTrue(((RadioButton) activity.findViewById(R.id.radio_qa)).isChecked());
        assertTrue(((RadioButton) activity.findViewById(R.id.radio_ten_seconds)).isChecked());

        // Tapping radio_stg must store endpoint 1 and start ConfigService; getNextStartedService
        // returns the oldest service start the shadow application has recorded.
        activity.findViewById(R.id.radio_stg).performClick();
        assertEquals(1, SettingsManager.getInstance().readInt(SettingDefinition.END_POINT_PRODUCTION));
        assertEquals(ConfigService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // radio_default must reset the session timer to 300000 ms and also bring the overlay
        // session count from the seeded 4 back to 0.
        activity.findViewById(R.id.radio_default).performClick();
        assertEquals(Long.valueOf(300000L), SettingsManager.getInstance().readLong(SettingDefinition.ANALYTICS_SESSION_TIMER));
        assertEquals(0, SettingsManager.getInstance().readInt(SettingDefinition.OVERLAY_SESSION_COUNT));

        final ViewGroup dump = (ViewGroup) activity.findViewById(R.id.qaSettingsContainer);
        // The dump holds one row per SettingDefinition value and then one GAID row, so with N
        // values the GAID row sits at index N and the total is N + 1.
        final int settings = SettingDefinition.values().length;
        // The first row is readable at once and is labelled with the first enum value, then ": "
        // and a line break.
        assertTrue(((TextView) dump.getChildAt(0)).getText().toString().startsWith(SettingDefinition.values()[0] + ": \n"));
        // The GAID row is not read at once; waitFor polls until the child count reaches settings +
        // 1.
        waitFor(() -> dump.getChildCount() == settings + 1);
        // No Play services on the device: the lookup fails and the zero id is shown.
        assertEquals("GAID :\n00000000-0000-0000-0000-000000000000", ((TextView) dump.getChildAt(settings)).getText().toString());
    }
}

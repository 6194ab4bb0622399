/*
 * Checks the brand launcher and the Injector. The launcher intent from the brand helper opens
 * LaunchActivityDelegate. That activity sets one FrameLayout as its content, starts
 * BrowserActivity and finishes. Injector.inject then fills a view's @InjectView fields by looking
 * up child views by id name.
 */
package com.fennenex.browser.inject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.utils.ApplicationHelper;
import com.fennenex.iwireless.browser.ui.activity.LaunchActivityDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InjectorTest {

    /**
     * The fields name ids as strings: settingDescription exists in the inflated layout and
     * no_such_id does not.
     */
    public static class Row extends FrameLayout {
        @InjectView("settingDescription")
        TextView description;
        @InjectView("no_such_id")
        TextView missing;

        public Row(Context context) {
            super(context);
        }
    }

    @Test
    public void launcherGetsItsLayoutAndHandsOnToTheBrandBrowser() {
        // The launch is marked as not the first, and the test then expects the launcher to hand on
        // straight to BrowserActivity.
        SettingsManager.getInstance().getSetting(SettingDefinition.INITIAL_APP_LAUNCH).set(false);
        Intent launch = ApplicationHelper.getBrandHelper().createLauncherIntent();
        assertEquals(LaunchActivityDelegate.class.getName(), launch.getComponent().getClassName());

        // Only create() is run, which is enough for the launcher to set its layout, start the next
        // activity and finish.
        Activity launcher = Robolectric.buildActivity(LaunchActivityDelegate.class, launch).create().get();
        ViewGroup content = launcher.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(com.fennenex.iwireless.browser.ui.activity.BrowserActivity.class.getName(),
                next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // Views inside a view are injected by id name; an unknown name leaves the field null.
        Row row = new Row(launcher);
        // Inflating with attachToRoot true places the setting row's views inside row, where inject
        // looks them up.
        LayoutInflater.from(launcher).inflate(R.layout.ntent_view_setting_boolean, row, true);
        Injector.inject(row);
        assertSame(row.findViewById(R.id.settingDescription), row.description);
        assertNull(row.missing);
    }
}

/*
 * Creates one home-screen widget through Robolectric's AppWidgetManager shadow, clicks its launch
 * view and checks the activity that starts. It should be the brand's launcher, with the
 * focus-omnibar extra set and FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.fennenex.browser.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import com.fennenex.browser.R;
import com.fennenex.browser.utils.ApplicationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowserAppWidgetProviderTest {

    @Test
    public void tappingTheWidgetOpensTheLauncherWithTheOmnibarFocused() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // The shadow inflates the widget layout for a new id with this provider, so getViewFor
        // returns the views it set up.
        int widgetId = shadowOf(manager).createWidget(BrowserAppWidgetProvider.class, R.layout.ntent_widget);

        View widget = shadowOf(manager).getViewFor(widgetId);
        widget.findViewById(R.id.ntent_launch_widget).performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        Intent launcher = ApplicationHelper.getBrandHelper().createLauncherIntent();
        assertEquals(launcher.getComponent(), started.getComponent());
        assertTrue(started.getBooleanExtra(BrowserAppWidgetProvider.EXTRA_FOCUS_OMNIBAR, false));
        // The flag is tested with a mask because other flags may also be set.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}

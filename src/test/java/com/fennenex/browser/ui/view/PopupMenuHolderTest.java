/*
 * Starts the brand's browser activity and opens a new tab at the configured new-tab address. It
 * then opens the app menu through the bus and checks its rows. Finally it taps the settings row
 * and expects the brand's settings screen to start and the menu to be gone. Rows are found by
 * content description, not by id.
 */
package com.fennenex.browser.ui.view;

import static com.fennenex.browser.testutil.LibraryTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.CreateTabEvent;
import com.fennenex.browser.bus.event.ToggleAppMenuEvent;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.ui.activity.BrowserActivity;
import com.fennenex.browser.utils.ApplicationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupMenuHolderTest {

    /**
     * Scans only the menu's direct children. Calling equals on the name tolerates rows with no
     * description, and a missing row fails the test with its name.
     */
    private static View row(ViewGroup menu, String name) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (name.equals(menu.getChildAt(i).getContentDescription())) {
                return menu.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void menuOpensWithRowsAndSettingsRowReachesItsScreen() {
        // The activity class comes from the brand helper, so the test follows whichever brand is
        // built.
        BrowserActivity activity = (BrowserActivity) Robolectric.buildActivity(
                ApplicationHelper.getBrandHelper().getBrowserClass(), new Intent()).setup().get();
        settle();
        // a new tab shows the home page, a native page
        OttoBus.getInstance().post(new CreateTabEvent(false,
                SettingsManager.getInstance().readString(SettingDefinition.END_POINT_NEW_TAB)));
        settle();

        OttoBus.getInstance().post(new ToggleAppMenuEvent());
        settle();
        ViewGroup menu = (ViewGroup) activity.findViewById(R.id.popupMenu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(activity.getString(R.string.ntent_menu_settings), ((TextView) row(menu, "settings")).getText().toString());
        // The current tab holds a native page, and there the share row is expected to be hidden.
        assertTrue(activity.getCurrentTab().getNativePage() != null);
        assertEquals(View.GONE, row(menu, "share").getVisibility());

        row(menu, "settings").performClick();
        // Only the component is compared, not extras or flags.
        assertEquals(ApplicationHelper.getBrandHelper().createSettingsIntent().getComponent(),
                shadowOf(activity).getNextStartedActivity().getComponent());
        // Either removed from the hierarchy or no longer shown counts as closed.
        assertTrue(activity.findViewById(R.id.popupMenu) == null || !activity.findViewById(R.id.popupMenu).isShown());
    }
}

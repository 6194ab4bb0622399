/*
 * Checks the settings screens built from sections. Each section child of settingsContainer has a
 * title and a settingsSectionContainer of rows. The first test checks the section layout and
 * search filtering, and that flipping the cookie switch reaches both SettingsManager and
 * PrefServiceBridge. The second test checks the navigation from the version row and the privacy
 * section title, and that the privacy screen's own title is not clickable.
 */
package com.fennenex.browser.ui.activity;

import static com.fennenex.browser.testutil.LibraryTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.testutil.LibraryTestSupport;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.utils.ApplicationHelper;
import com.fennenex.browser.utils.VersionUtils;

import org.chromium.chrome.browser.preferences.PrefServiceBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Returns the view whose children are the section views; every index used below counts
     * sections in this container.
     */
    private static ViewGroup container(BaseActivity activity) {
        return (ViewGroup) activity.findViewById(R.id.settingsContainer);
    }

    /**
     * Reads the title of the section at index; an index past the last child makes getChildAt
     * return null, so the findViewById call throws.
     */
    private static String sectionTitle(BaseActivity activity, int index) {
        return ((TextView) container(activity).getChildAt(index).findViewById(R.id.settingSectionTitle)).getText().toString();
    }

    @Test
    public void buildsSectionsFiltersAndHandsAToggleToTheEngine() {
        BaseActivity activity = LibraryTestSupport.<BaseActivity>start(ApplicationHelper.getBrandHelper().createSettingsIntent()).get();
        // The main screen must have four sections, with general first and about at index 3.
        assertEquals(4, container(activity).getChildCount());
        assertEquals(activity.getString(R.string.settings_activity_section_general), sectionTitle(activity, 0));
        assertEquals(activity.getString(R.string.settings_activity_section_about), sectionTitle(activity, 3));

        SearchView search = (SearchView) activity.findViewById(R.id.searchViewToolbar);
        // The query carries spaces and capitals, so matching must trim and ignore case; two
        // sections stay, and clearing the query must bring all four back.
        search.setQuery("  COOKIES ", false);
        assertEquals(2, container(activity).getChildCount());
        search.setQuery("", false);
        assertEquals(4, container(activity).getChildCount());
        // A switch takes a change only once it is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // The current value is read first, so the check holds whatever default ALLOW_COOKIES has.
        boolean before = SettingsManager.getInstance().readBoolean(SettingDefinition.ALLOW_COOKIES);
        // Privacy is the section at index 2, and its first row is the cookie switch; the label is
        // checked so a reordered section fails here and not at the toggle.
        ViewGroup privacy = (ViewGroup) container(activity).getChildAt(2).findViewById(R.id.settingsSectionContainer);
        CompoundButton cookies = (CompoundButton) privacy.getChildAt(0).findViewById(R.id.settingSwitch);
        assertEquals(activity.getString(R.string.ntent_settings_allow_cookies_name), cookies.getText().toString());
        cookies.performClick();
        settle();
        // The flip must land in both places: the app's stored setting and the engine's cookie flag
        // read through PrefServiceBridge.
        assertEquals(!before, SettingsManager.getInstance().readBoolean(SettingDefinition.ALLOW_COOKIES));
        assertEquals(!before, PrefServiceBridge.getInstance().isAcceptCookiesEnabled());
    }

    @Test
    public void versionRowOpensAboutAndPrivacyTitleOpensPrivacySettings() {
        BaseActivity activity = LibraryTestSupport.<BaseActivity>start(ApplicationHelper.getBrandHelper().createSettingsIntent()).get();
        // The first row of the about section shows the version and opens the brand's about class;
        // getNextStartedActivity consumes the start it returns.
        ViewGroup about = (ViewGroup) container(activity).getChildAt(3).findViewById(R.id.settingsSectionContainer);
        assertEquals(VersionUtils.getVersion(), ((TextView) about.getChildAt(0).findViewById(R.id.settingSubNameOther)).getText().toString());
        about.getChildAt(0).performClick();
        assertEquals(ApplicationHelper.getBrandHelper().getAboutClass().getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // In the main screen the privacy section title is clickable and starts the brand's privacy
        // settings activity.
        container(activity).getChildAt(2).findViewById(R.id.settingSectionTitle).performClick();
        assertEquals(ApplicationHelper.getBrandHelper().getPrivacySettingsClass().getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The privacy screen also has four sections, but its own privacy title at index 2 must
        // have no click listener.
        BaseActivity privacy = LibraryTestSupport.<BaseActivity>start(ApplicationHelper.getBrandHelper().createPrivacySettingsIntent()).get();
        assertEquals(4, container(privacy).getChildCount());
        assertFalse(container(privacy).getChildAt(2).findViewById(R.id.settingSectionTitle).hasOnClickListeners());
    }
}

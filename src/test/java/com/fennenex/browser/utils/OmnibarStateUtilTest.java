/*
 * Attaches an OmnibarStateUtil as an observer of a tab model selector and checks that the omnibar
 * follows the current tab. On a web page it is fully visible and shows the tab count, on the home
 * page its alpha is 0, and it is visible again after switching back.
 */
package com.fennenex.browser.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.tab.NtentTab;
import com.fennenex.browser.tab.nativepage.NativePageUtils;
import com.fennenex.browser.tab.testutil.TabTestSupport;
import com.fennenex.browser.ui.view.OmnibarView;

import org.chromium.chrome.browser.tabmodel.TabModel;
import org.chromium.chrome.browser.tabmodel.TabModelSelector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OmnibarStateUtilTest {

    /**
     * Runs the tab support's pending work, then moves the main looper two seconds of simulated
     * time ahead, so posts delayed up to then also run.
     */
    private static void settle() {
        TabTestSupport.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void omnibarFollowsTheCurrentTab() {
        TabTestSupport.TabTestActivity activity = TabTestSupport.startActivity();
        TabModelSelector selector = activity.getTabModelSelector();
        // Inflated with no parent, so the checks read the omnibar's state without it being on
        // screen.
        OmnibarView omnibar = (OmnibarView) LayoutInflater.from(activity).inflate(R.layout.ntent_view_omnibar, null);
        OmnibarStateUtil util = new OmnibarStateUtil(omnibar, null, null, selector);
        // Without this registration the util would not hear about tab changes and the omnibar
        // would not change.
        selector.addObserver(util);
        TextView tabCount = (TextView) omnibar.findViewById(R.id.omnibarNumberOfTabs);

        NtentTab web = TabTestSupport.openTab(activity, "about:blank", false);
        settle();
        assertEquals(1f, omnibar.getAlpha(), 0f);
        assertEquals("1", tabCount.getText().toString());

        TabTestSupport.openTab(activity, NativePageUtils.QUICK_START, false);
        settle();
        assertTrue(NativePageUtils.isHomePage(selector.getCurrentTab()));
        assertEquals(0f, omnibar.getAlpha(), 0f);

        // Selecting the web tab again by index, as a user would, should restore alpha 1; the count
        // now reads 2 because two tabs are open.
        selector.getCurrentModel().setIndex(selector.getCurrentModel().indexOf(web), TabModel.TabSelectionType.FROM_USER);
        settle();
        assertEquals(1f, omnibar.getAlpha(), 0f);
        assertEquals("2", tabCount.getText().toString());
    }
}

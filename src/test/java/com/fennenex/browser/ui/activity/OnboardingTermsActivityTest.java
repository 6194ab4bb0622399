/*
 * Tests the terms-and-onboarding screen. The terms landing fragment links to a conditions
 * fragment, and Back returns from it while a second Back on the landing page does not finish the
 * screen. Accepting stores the accept time, returns RESULT_OK, finishes the screen and saves the
 * phone number read from the telephony service. The brand pager has three pages whose Next buttons
 * move it forward; the last one marks onboarding as shown, starts the browser and finishes.
 */
package com.fennenex.browser.ui.activity;

import static com.fennenex.browser.testutil.LibraryTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.fennenex.browser.R;
import com.fennenex.browser.testutil.LibraryTestSupport;
import com.fennenex.browser.features.balancecheck.MSISDNHelper;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.utils.ApplicationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTermsActivityTest {

    private static BaseActivity startTerms() {
        return LibraryTestSupport.<BaseActivity>start(ApplicationHelper.getBrandHelper().createTermsAndOnboardingIntent()).get();
    }

    private static Object fragment(BaseActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void termsRoundTripThenAcceptStoresTimeAndPhoneNumberAndReturnsOk() {
        // The permission is granted so the screen can read the line number that the shadow
        // telephony service provides.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setLine1Number("15550001111");

        BaseActivity activity = startTerms();
        assertNotNull(fragment(activity, "TermsLandingFragment"));
        activity.findViewById(R.id.termsUseLink).performClick();
        settle();
        assertNotNull(fragment(activity, "TermsConditionsFragment"));
        activity.onBackPressed();
        settle();
        assertNull(fragment(activity, "TermsConditionsFragment"));
        assertNotNull(fragment(activity, "TermsLandingFragment"));
        // Back on the landing page is consumed and does not finish the screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // A lower bound for the stored accept time.
        long before = System.currentTimeMillis();
        activity.findViewById(R.id.termsAcceptButton).performClick();
        assertTrue(SettingsManager.getInstance().readLong(SettingDefinition.TOC_LAST_ACCEPT_TIME) >= before);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals("15550001111", MSISDNHelper.getMSISDN(activity));
    }

    @Test
    public void brandPagerWalksThreePagesThenOpensTheBrowser() {
        BaseActivity activity = startTerms();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.onboardingViewpager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        String[] titles = {activity.getString(R.string.ntent_onboarding_page1_title1),
                activity.getString(R.string.ntent_onboarding_page2_title1),
                activity.getString(R.string.ntent_onboarding_page3_title1)};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
            // Each page is found by its title text, because a ViewPager's child order need not
            // follow adapter positions.
            page(pager, titles[i]).findViewById(R.id.next).performClick();
            settle();
            // The last Next opens the browser instead, so the index is checked only after the
            // first two pages.
            if (i < 2) assertEquals(i + 1, pager.getCurrentItem());
        }
        assertTrue(SettingsManager.getInstance().readBoolean(SettingDefinition.ONBOARDING_SHOWN));
        assertEquals(ApplicationHelper.getBrandHelper().getBrowserClass().getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static View page(ViewPager pager, String title) {
        // Only pages the pager has built are among its children, so a page that was not built
        // fails with an AssertionError.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            pager.getChildAt(i).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return pager.getChildAt(i);
        }
        throw new AssertionError("page not built: " + title);
    }
}

/*
 * Runs the onboarding terms step: a pager for optional onboarding pages sits above a holder that
 * swaps between a landing fragment and the full terms fragment. The fragments call back through
 * TermsFragmentCallback. showTerms opens the terms and notes that they were viewed. termsAccepted
 * logs that choice, records the accept time and finishes every running activity with this local
 * class name, while finished logs the browser-shown event. Back only returns from the terms to the
 * landing fragment.
 */
package com.fennenex.browser.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.support.v4.view.PagerAdapter;

import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.features.balancecheck.MSISDNHelper;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.ui.adapter.OnboardingAdapter;
import com.fennenex.browser.ui.fragment.TermsConditionsFragment;
import com.fennenex.browser.ui.fragment.TermsFragmentCallback;
import com.fennenex.browser.ui.fragment.TermsLandingFragment;

import java.lang.ref.WeakReference;
import java.util.Collection;

import org.chromium.base.ApplicationStatus;

/**
 * This Class is used to show terms and conditions to user
 *
 */
public class OnboardingTermsActivity extends BaseActivity implements OnboardingAdapter, TermsFragmentCallback {

    /**
     * The layout's pager, showing the brand's onboarding pages from getAdapter() above the terms
     * holder; hidden when the brand has none.
     */
    public ViewPager onboardingViewpager;
    public static String TAG_TASK_FRAGMENT = "task_fragment";
    public static final String TOC_EXTRA_DURING_ONBOARDING = "TOC_EXTRA_DURING_ONBOARDING";

    /**
     * Static, so it is shared by all instances and stays true for the rest of the process once
     * showTerms runs; termsAccepted reports it as Yes or No.
     */
    private static boolean isTermsShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ntent_activity_onboarding_terms);
        onboardingViewpager = (ViewPager) findViewById(R.id.onboardingViewpager);
        // getAdapter returns null here, so the pager is hidden unless a subclass supplies pages.
        final PagerAdapter adapter = getAdapter();
        if (adapter == null) {
            onboardingViewpager.setVisibility(View.GONE);
        } else {
            onboardingViewpager.setAdapter(adapter);
        }

        // The tag check avoids adding a second landing fragment when the fragment manager has
        // restored one after recreation.
        if (getSupportFragmentManager().findFragmentByTag("TermsLandingFragment") == null) {
            // Create new fragment and transaction
            final TermsLandingFragment fragment = new TermsLandingFragment();
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.termsFragmentHolder, fragment, "TermsLandingFragment");
            transaction.commit();
        }
    }


    /**
     * Returns true when the last accept time is at or after the last terms update time; for
     * example, accepted at 500 and updated at 400 gives true, while updated at 600 gives false.
     */
    private boolean isTOSUpdated() {
        if (SettingsManager.getInstance().readLong(SettingDefinition.TOC_LAST_ACCEPT_TIME) >=
                SettingsManager.getInstance().readLong(SettingDefinition.TOC_LAST_UPDATED_TIME)) {
            return true;
        }
        return false;
    }

    @Override
    public PagerAdapter getAdapter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back never calls the base class, so the user cannot leave this screen with it; it only
        // swaps the terms fragment back for the landing one.
        if (getSupportFragmentManager().findFragmentByTag("TermsConditionsFragment") != null) {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.termsFragmentHolder, new TermsLandingFragment(), "TermsLandingFragment");
            transaction.setTransition(8192);
            transaction.commit();
        }
    }

    @Override
    public void finished() {
        // analytics reporting
        final AnalyticsModel analyticsModel =
                Analytics.EVENT_ONBOARDING_SHOW_BROWSER.createEvent();
        DbManager.getAnalyticsManager().addTestEvent(analyticsModel);
    }

    @Override
    public void termsAccepted() {

        final LocalyticsManager localytics = LocalyticsManager.getInstance(this);
        LocalyticsManager.termsAndConditions(isTermsShown);
        //analytics reporting
        final AnalyticsModel analyticsModel =
                Analytics.EVENT_TERMS_AND_CONDITIONS_ACCEPTED.createEvent(isTermsShown ? "Yes" : "No");

        DbManager.getAnalyticsManager().addTestEvent(analyticsModel);

        MSISDNHelper.DEBUG_FORCE_MSISDN(this);
        // This timestamp is the accept time that isTOSUpdated compares with the terms update time.
        SettingsManager.getInstance().getSetting(SettingDefinition.TOC_LAST_ACCEPT_TIME).set(System.currentTimeMillis()); //Record the accept time
        // Passing this activity's own local class name finishes it and any other running instance
        // of the same name, each with RESULT_OK and no data.
        finishAllTheActivities(getLocalClassName(), Activity.RESULT_OK, null);
    }

    @Override
    public void showTerms() {
        // Set before the fragment is swapped in, so any later accept reports the terms as seen.
        isTermsShown = true;
        // Create new fragment and transaction
        final TermsConditionsFragment newFragment = new TermsConditionsFragment();
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Replace whatever is in the fragment holder with this fragment
        transaction.replace(R.id.termsFragmentHolder, newFragment, "TermsConditionsFragment");

        // Commit the transaction
        transaction.commit();

    }

    /**
     * Utility Method to close the running activities by local class name
     */
    protected static void finishAllTheActivities(final String activitySimpleName, final int resultCode, final Intent intent) {
        // Activities are held weakly, so entries already collected come back null and are skipped;
        // names are compared by local class name, relative to the package.
        Collection<WeakReference<Activity>> runningActivities = ApplicationStatus.getRunningActivities();
        for (WeakReference<Activity> weakActivity : runningActivities) {
            final Activity activity = weakActivity.get();
            if (activity != null && activity.getLocalClassName().equals(activitySimpleName)) {
                activity.setResult(resultCode, intent);
                activity.finish();
            }
        }
    }
}

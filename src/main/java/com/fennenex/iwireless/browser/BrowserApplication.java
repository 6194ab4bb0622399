/*
 * Supplies the brand helper for this browser build, whose overrides tell shared code which
 * concrete activity class to use for each screen. Every override returns one of the thin
 * subclasses in this brand's activity package. Most of those subclasses keep the shared behaviour
 * unchanged, while BrowserActivity and OnboardingTermsActivity add code of their own. The IMEI
 * comes from stored settings rather than from the device.
 */
package com.fennenex.iwireless.browser;

import com.fennenex.browser.NtentBaseApplication;
import com.fennenex.browser.branding.BrandHelper;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.ui.activity.BaseActivity;
import com.fennenex.browser.ui.activity.BaseTabActivity;
import com.fennenex.iwireless.browser.ui.activity.AboutActivity;
import com.fennenex.iwireless.browser.ui.activity.AddEditBookmarkActivity;
import com.fennenex.iwireless.browser.ui.activity.AddEditFolderActivity;
import com.fennenex.iwireless.browser.ui.activity.BookmarksActivity;
import com.fennenex.iwireless.browser.ui.activity.BrowserActivity;
import com.fennenex.iwireless.browser.ui.activity.DownloadActivity;
import com.fennenex.iwireless.browser.ui.activity.FavoritesActivity;
import com.fennenex.iwireless.browser.ui.activity.FeedbackActivity;
import com.fennenex.iwireless.browser.ui.activity.LaunchActivityDelegate;
import com.fennenex.iwireless.browser.ui.activity.OnboardingTermsActivity;
import com.fennenex.iwireless.browser.ui.activity.PrivacySettingsActivity;
import com.fennenex.iwireless.browser.ui.activity.QaSettings;
import com.fennenex.iwireless.browser.ui.activity.QuickStartAddPageActivity;
import com.fennenex.iwireless.browser.ui.activity.SearchHistoryActivity;
import com.fennenex.iwireless.browser.ui.activity.SettingsActivity;
import com.fennenex.iwireless.browser.ui.activity.VersionActivity;

import android.app.Activity;

/**
 * Application that supplies the brand-specific activity classes.
 */
public class BrowserApplication extends NtentBaseApplication {

    /**
     * Builds a new anonymous helper bound to this application on every call, so callers that
     * compare or cache helpers cannot rely on getting the same object twice.
     */
    @Override
    public BrandHelper getBrandHelper() {
        return new BrandHelper(this) {

            @Override
            public String getIMEI() {
                // Reads the value stored under BUDDY_APK_IMEI; this method does no lookup of its
                // own, so it returns whatever was last saved there.
                return SettingsManager.getInstance().readString(SettingDefinition.BUDDY_APK_IMEI);
            }

            // Each getter below hands back a class object, not an instance; shared code decides
            // when and how the activity is started.
            @Override
            public Class<? extends BaseActivity> getAddEditBookmarkClass() {
                return AddEditBookmarkActivity.class;
            }

            @Override
            public Class<? extends BaseActivity> getAddEditFolderClass() {
                return AddEditFolderActivity.class;
            }

            @Override
            public Class<? extends BaseActivity> getBookmarksClass() {
                return BookmarksActivity.class;
            }

            @Override
            public Class<? extends BaseActivity> getSettingsClass() {
                return SettingsActivity.class;
            }

            @Override
            public Class<? extends BaseActivity> getAboutClass() {
                return AboutActivity.class;
            }

            @Override
            public Class<? extends BaseActivity> getVersionClass() {
                return VersionActivity.class;
            }

            @Override
            public Class<? extends BaseActivity> getPrivacySettingsClass() {
                return PrivacySettingsActivity.class;
            }

            @Override
            public Class<? extends BaseActivity> getQuickStartAddPageClass() {
                return QuickStartAddPageActivity.class;
            }

            @Override
            public Class<? extends BaseActivity> getSearchHistoryClass() {
                return SearchHistoryActivity.class;
            }

            // The only role typed as BaseTabActivity, so the browser screen must stay a tab
            // activity subclass.
            @Override
            public Class<? extends BaseTabActivity> getBrowserClass() {
                return BrowserActivity.class;
            }

            @Override
            public Class<? extends BaseActivity> getQaSettingsClass() {
                return QaSettings.class;
            }

            // Typed as a plain Activity, unlike the other roles, so the launcher entry need not
            // extend BaseActivity.
            @Override
            public Class<? extends Activity> getLauncherClass() {
                return LaunchActivityDelegate.class;
            }

            @Override
            public Class<? extends BaseActivity> getTermsAndOnboardingClass() {
                // Points onboarding at the brand subclass that builds the three-page pager rather
                // than the shared one.
                return OnboardingTermsActivity.class;
            }

            @Override
            public Class<? extends BaseActivity> getFeedbackClass() {
                return FeedbackActivity.class;
            }

            @Override
            public Class<? extends BaseActivity> getFavoritesClass() {
                return FavoritesActivity.class;
            }

            @Override
            public Class<? extends BaseActivity> getDownloadClass() {
                // The download screen keeps the shared download behaviour through its empty
                // subclass.
                return DownloadActivity.class;
            }
        };

    }

}

/*
 * Sets up the application: before the base class's onCreate runs, it builds a BrandHelper that
 * ties each screen role to a concrete activity class and turns incoming push notification intents
 * into stored analytics events, and only then runs base setup and Localytics auto-integration.
 * getBrandHelper returns that single helper, so the order of steps in onCreate decides when the
 * helper exists.
 */
package com.fennenex.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.localytics.android.Localytics;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.branding.BrandHelper;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.receiver.PushNotificationReceiver;
import com.fennenex.browser.ui.activity.AboutActivity;
import com.fennenex.browser.ui.activity.AddEditBookmarkActivity;
import com.fennenex.browser.ui.activity.AddEditFolderActivity;
import com.fennenex.browser.ui.activity.BaseActivity;
import com.fennenex.browser.ui.activity.BaseTabActivity;
import com.fennenex.browser.ui.activity.BookmarksActivity;
import com.fennenex.browser.ui.activity.BrowserActivity;
import com.fennenex.browser.ui.activity.DownloadActivity;
import com.fennenex.browser.ui.activity.FavoritesActivity;
import com.fennenex.browser.ui.activity.FeedbackActivity;
import com.fennenex.browser.ui.activity.LaunchActivityDelegate;
import com.fennenex.browser.ui.activity.OnboardingTermsActivity;
import com.fennenex.browser.ui.activity.PrivacySettingsActivity;
import com.fennenex.browser.ui.activity.QaSettings;
import com.fennenex.browser.ui.activity.QuickStartAddPageActivity;
import com.fennenex.browser.ui.activity.SearchHistoryActivity;
import com.fennenex.browser.ui.activity.SettingsActivity;
import com.fennenex.browser.ui.activity.VersionActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowserApplication extends NtentBaseApplication
{
    private final String BRAND_NAME = "Ntent";
    /**
     * Assigned once, in onCreate; it stays null until onCreate has run.
     */
    private BrandHelper brandHelper;

    @Override
    public void onCreate()
    {
        // Anonymous BrandHelper subclass: each getter returns a fixed activity class, so changing
        // which screen opens for a role means editing the matching getter here.
        brandHelper = new BrandHelper(BrowserApplication.this)
        {
            @Override
            public Class<? extends BaseActivity> getAddEditBookmarkClass()
            {
                return AddEditBookmarkActivity.class;
            }

            @Override
            public Class<? extends BaseActivity> getAddEditFolderClass()
            {
                return AddEditFolderActivity.class;
            }

            @Override
            public Class<? extends BaseActivity> getBookmarksClass()
            {
                return BookmarksActivity.class;
            }

            @Override
            public Class<? extends BaseActivity> getSettingsClass()
            {
                return SettingsActivity.class;
            }

            @Override
            public Class<? extends BaseActivity> getAboutClass()
            {
                return AboutActivity.class;
            }

            @Override
            public Class<? extends BaseActivity> getVersionClass()
            {
                return VersionActivity.class;
            }

            @Override
            public Class<? extends BaseActivity> getPrivacySettingsClass()
            {
                return PrivacySettingsActivity.class;
            }

            @Override
            public Class<? extends BaseActivity> getQuickStartAddPageClass()
            {
                return QuickStartAddPageActivity.class;
            }

            @Override
            public Class<? extends BaseActivity> getSearchHistoryClass()
            {
                return SearchHistoryActivity.class;
            }

            // Unlike most roles, the browser screen must be a BaseTabActivity subclass, so a plain
            // BaseActivity cannot be returned here.
            @Override
            public Class<? extends BaseTabActivity> getBrowserClass()
            {
                return BrowserActivity.class;
            }

            @Override
            public Class<? extends BaseActivity> getQaSettingsClass() {return QaSettings.class;}

            // The launcher is only bound to Activity, so this class need not extend BaseActivity.
            @Override
            public Class<? extends Activity> getLauncherClass()
            {
                return LaunchActivityDelegate.class;
            }

            @Override
            public Class<? extends BaseActivity> getTermsAndOnboardingClass()
            {
                return OnboardingTermsActivity.class;
            }

            @Override
            public Class<? extends BaseActivity> getFeedbackClass()
            {
                return FeedbackActivity.class;
            }

            @Override
            public Class<? extends BaseActivity> getFavoritesClass()
            {
                return FavoritesActivity.class;
            }

            @Override
            public Class<? extends BaseActivity> getDownloadClass()
            {
                return DownloadActivity.class;
            }

            // Reads a JSON payload from the intent, takes its nested object under "a", and records
            // one push-received test event per key/value pair; any missing piece ends the method
            // without storing anything.
            @Override
            public void handlePushNotification(PushNotificationReceiver pushNotificationReceiver, Context context, Intent localIntent)
            {
                // No "data" bundle means the intent carries no payload, so the method returns
                // silently.
                Bundle pushExtras = localIntent.getBundleExtra("data");
                if (pushExtras == null)
                {
                    return;
                }
                // The payload is expected as a JSON string under "custom"; a missing string also
                // ends the method quietly.
                String dataString = pushExtras.getString("custom");
                if (dataString == null)
                {
                    return;
                }
                try
                {
                    // Malformed JSON throws JSONException here, which skips the loop and goes to
                    // the catch below.
                    JSONObject jsonObject = new JSONObject(dataString);

                    // Throws if "a" is absent or is not an object, so such payloads store no
                    // events.
                    jsonObject = jsonObject.getJSONObject("a");
                    Iterator<String> iterator = jsonObject.keys();

                    AnalyticsModel analyticsModel = null;
                    // A new model is created and stored for every key.
                    // If "a" has no keys, nothing is stored.
                    while(iterator.hasNext())
                    {
                        String key = iterator.next();
                        // Values keep their JSON type; String.valueOf turns them into text, e.g.
                        // custom {"a":{"campaign":"x","id":7}} yields events ("campaign","x") and
                        // ("id","7"), and a JSON null becomes "null".
                        Object value = jsonObject.get(key);
                        analyticsModel = Analytics.EVENT_PUSH_NOTIFICATION_RECEIVED.createEvent(key, String.valueOf(value));
                        DbManager.getAnalyticsManager().addTestEvent(analyticsModel);
                    }
                } catch (JSONException e)
                {
                    // Parsing failures are only printed; the caller gets no error and no events
                    // are written.
                    e.printStackTrace();
                }
            }
        };
        // Runs after brandHelper is assigned, so getBrandHelper already returns the helper while
        // base setup runs.
        super.onCreate();
        // Localytics is integrated only after base application setup has finished.
        Localytics.autoIntegrate(this);
    }

    /**
     * Returns null if called before onCreate.
     */
    @Override
    public BrandHelper getBrandHelper()
    {
        return brandHelper;
    }
}

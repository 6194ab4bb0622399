/*
 * Provides static helpers for analytics identity and device facts. Session and unique IDs are
 * random UUIDs kept in one private SharedPreferences file, created on first read and cached in a
 * static field. getDefaultBrowser compares the resolved default browser with a stored setting and
 * logs analytics events only when it changes. Other helpers report whether the app is a system app
 * and fetch the advertising ID.
 */
package com.fennenex.browser.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;

import java.io.IOException;
import java.util.Locale;
import java.util.UUID;

/**
 * Utility class to help manage analytics.
 **/

public class AnalyticsUtils {

    public static final String PREFS_EXTRA_SESSION_ID = "session_id";
    public static final String PREFS_EXTRA_UNIQUE_ID = "unique_id";
    public static final String PREFS_ANALYTICS_NAME = "AnalyticsService";
    /**
     * Opened on the first getPrefs call with whichever Context arrives first; every later call
     * reuses that instance.
     */
    private static SharedPreferences mPrefs;

    /**
     * Resolves which app opens a plain web URL by default, storing a resolved package of android
     * as None. Events are sent only when the result differs from the DEFAULT_BROWSER setting,
     * which is then updated, so repeated calls with an unchanged default log nothing.
     */
    public static  String getDefaultBrowser(Context context) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(browserIntent,
                PackageManager.MATCH_DEFAULT_ONLY);
        String defaultBrowser = resolveInfo.activityInfo.packageName;
        String currentValue = SettingsManager.getInstance().readString(SettingDefinition.DEFAULT_BROWSER);
        if (defaultBrowser.toLowerCase(Locale.ENGLISH).equals("android")) {
            defaultBrowser = "None";
        }

        if (!defaultBrowser.equals(currentValue)) {
            SettingsManager.getInstance().getSetting(SettingDefinition.DEFAULT_BROWSER).set(defaultBrowser);
            AnalyticsModel checkDefaultBrowser = Analytics.EVENT_CHECK_DEFAULT_BROWSER.createEvent(defaultBrowser);
            DbManager.getAnalyticsManager().addTestEvent(checkDefaultBrowser);

            LocalyticsManager.getInstance(context).defaultApp(defaultBrowser);

            AnalyticsModel defaultApp = Analytics.EVENT_DEFAULT_APP.createEvent(defaultBrowser);
            DbManager.getAnalyticsManager().addTestEvent(defaultApp);

        }
        return defaultBrowser;
    }

    public static SharedPreferences getPrefs(Context context) {
        if (mPrefs == null) {
            mPrefs = context.getSharedPreferences(PREFS_ANALYTICS_NAME, Context.MODE_PRIVATE);
        }
        return mPrefs;
    }

    /**
     * A missing or empty stored ID is replaced by a new UUID and committed synchronously. Every
     * caller then sees the same ID until resetSessionId replaces it.
     */
    public static String getSessionId(Context context) {
        String sessionId = getPrefs(context).getString(PREFS_EXTRA_SESSION_ID, null);
        if (sessionId == null || sessionId.isEmpty()) {
            sessionId = UUID.randomUUID().toString();
            getPrefs(context).edit().putString(PREFS_EXTRA_SESSION_ID, sessionId).commit();
        }
        return sessionId;
    }

    /**
     * Uses the same lazy pattern as getSessionId under its own key, with the application context
     * from ApplicationHelper, so setBaseApplication must have run. resetSessionId does not touch
     * this ID.
     */
    public static String getUid() {
        String uid = getPrefs(ApplicationHelper.getBaseApplication().getApplicationContext()).getString(PREFS_EXTRA_UNIQUE_ID, null);
        if (uid == null || uid.isEmpty()) {
            uid = UUID.randomUUID().toString();
            getPrefs(ApplicationHelper.getBaseApplication().getApplicationContext()).edit().putString(PREFS_EXTRA_UNIQUE_ID, uid).commit();
        }
        return uid;
    }

    public static void resetSessionId(Context context) {
        String sessionId = UUID.randomUUID().toString();
        getPrefs(context).edit().putString(PREFS_EXTRA_SESSION_ID, sessionId).commit();
    }

    /**
     * True only when the FLAG_SYSTEM bit is set on this package's ApplicationInfo; the caught
     * lookup failures leave it false.
     */
    public static boolean checkSystemApp(Context context) {
        boolean isSystemApp = false;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),0);
            isSystemApp = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (RuntimeException e) {
        } catch (PackageManager.NameNotFoundException e) {
        }
        return isSystemApp;
    }

    /**
     * Gets the advertising Id using the google play method.
     *
     * @param context
     * @return
     */
    public static String getAdvertisingId(final Context context) {

        AdvertisingIdClient.Info adInfo = null;

        // Kept as the result when any of the three caught exception types is thrown.
        String advertisingId = "00000000-0000-0000-0000-000000000000";

        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            advertisingId = adInfo.getId();

        } catch (final IOException e) {

            e.printStackTrace();

        } catch (final GooglePlayServicesNotAvailableException e) {

            e.printStackTrace();

        } catch (final GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }

        return advertisingId;

    }
}

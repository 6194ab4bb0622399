// Stand-in for the Localytics SDK's Localytics class, which no registry serves. There is no
// Localytics server: tagged events are kept in memory, in order.
package com.localytics.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Localytics {
    /** Manifest meta-data under which an app states its Localytics key. */
    static final String APP_KEY_META_DATA = "LOCALYTICS_APP_KEY";

    private static Context appContext;
    private static String customerId;
    private static String pushSenderId;
    private static final List<Object[]> taggedEvents = new ArrayList<>();

    /** Hooks the SDK into the application; the stand-in only keeps the application. */
    public static void autoIntegrate(Application application) {
        appContext = application.getApplicationContext();
    }

    /** The app key from the manifest meta-data; null before autoIntegrate or without the entry. */
    public static String getAppKey() {
        if (appContext == null) {
            return null;
        }
        try {
            ApplicationInfo info = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(APP_KEY_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static synchronized void tagEvent(String event) {
        tagEvent(event, null);
    }

    public static synchronized void tagEvent(String event, Map<String, String> attributes) {
        taggedEvents.add(new Object[]{event, attributes});
    }

    /** Each tagged event as {name, attributes or null}, oldest first. */
    public static synchronized List<Object[]> getTaggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(taggedEvents));
    }

    /** The SDK reads push and campaign data from the intent; the stand-in has none to read. */
    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void registerPush(String senderId) {
        pushSenderId = senderId;
    }

    public static void setCustomerId(String id) {
        customerId = id;
    }

    public static String getCustomerId() {
        return customerId;
    }

    public static final class Log {
        private static final String TAG = "Localytics";

        public static void v(String message) {
            android.util.Log.v(TAG, message);
        }

        public static void e(String message, Throwable t) {
            android.util.Log.e(TAG, message, t);
        }
    }
}

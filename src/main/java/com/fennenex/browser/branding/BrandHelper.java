/*
 * Base class that each branded build extends to supply its own screens, resources and feature
 * switches. Subclasses implement the abstract getters that name the activity for each screen, and
 * the shared create...Intent methods turn those classes into explicit intents against the Context
 * given to the constructor. Overridable hooks return neutral defaults (null delegates, no private
 * mode, an empty settings map), so a brand overrides only what differs. runSanityChecks confirms
 * that the core screens are known to the package manager, and handlePushNotification turns push
 * payload fields into analytics events.
 */
package com.fennenex.browser.branding;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.bus.EventReceiver;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.permissions.PermissionManager;
import com.fennenex.browser.receiver.PushNotificationReceiver;
import com.fennenex.browser.search.url.UrlManager;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.ui.activity.BaseActivity;
import com.fennenex.browser.ui.activity.BaseTabActivity;
import com.fennenex.browser.utils.BitmapUtils;
import com.fennenex.browser.utils.FileUtils;
import com.fennenex.browser.utils.ProjectSpeedyUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.InvalidParameterException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.chromium.chrome.browser.tab.Tab;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BrandHelper is a collection of utilities which are specific to a branded application.
 * This class will be extended in each branded application and the methods will be overridden for each
 * application specific feature.
 */
public abstract class BrandHelper {

    /**
     * Held for the object's lifetime and used for every intent, resource lookup and system service
     * call below.
     */
    private Context context;
    /**
     * Created lazily by getProjectSpeedyUtil and stays null until first requested.
     */
    private ProjectSpeedyUtil projectSpeedyUtil;

    public BrandHelper(final Context context) {
        this.context = context;
    }

    /**
     * Parses the raw resource R.raw.features as JSON; read and parse failures reach the caller as
     * IOException or JSONException.
     */
    public JSONObject getFeaturesJSON() throws IOException, JSONException {
        return FileUtils.parseJsonFile(context, R.raw.features);
    }

    /**
     * Final so every brand passes bookmark data under the same extra keys, while the target
     * activity comes from the subclass's getAddEditBookmarkClass.
     */
    public final Intent createAddEditBookmarkIntent(final String url, final String title, final Bitmap favicon) {

        final Class<? extends BaseActivity> cls = getAddEditBookmarkClass();
        final Intent i = new Intent(context, cls);

        i.putExtra("extrabookmarkurl", url);
        i.putExtra("extrabookmarktitle", title);

        // The favicon extra is omitted rather than stored as null, so the receiving activity must
        // handle its absence.
        if (favicon != null) {
            i.putExtra("extrabookmarkfavicon", favicon);
        }

        return i;
    }

    /**
     * The meaning of id depends on isAdd: when adding, it is the parent folder the new folder goes
     * into; when editing, it is the folder being edited.
     */
    public Intent createAddEditFolderIntent(final boolean isAdd, final Integer id) {
        final Class<? extends BaseActivity> cls = getAddEditFolderClass();
        final Intent i = new Intent(context, cls);

        if (isAdd) {
            i.putExtra("isaddfolder", true);
            i.putExtra("extraparentfolder", id);
        } else {
            i.putExtra("extraeditfolder", id);
            i.putExtra("isaddfolder", false);
        }

        return i;

    }

    /**
     * Prefills the add-page screen from a live tab with its URL, a title and its favicon.
     */
    public Intent createQuickStartAddPageIntent(final Tab tab) {
        final Class<? extends BaseActivity> cls = getQuickStartAddPageClass();
        final Intent intent = new Intent(context, cls);

        final String url = tab.getUrl();
        intent.putExtra("quickStartAddPage_keyUrl", url);

        // For a search results page the title becomes the search term instead of the page title;
        // for example, a term of "red%20shoes" is decoded to "red shoes".
        if (UrlManager.getInstance(context).isSearchQuery(url)) {

            String searchKey = UrlManager.getInstance(context).getSearchTerm(url);

            try {
                searchKey = URLDecoder.decode(searchKey, "UTF-8");
                intent.putExtra("quickStartAddPage_keyTitle", searchKey);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            intent.putExtra("quickStartAddPage_keyTitle", tab.getTitle());
        }

        // The favicon is passed as a byte array rather than as a Bitmap.
        intent.putExtra("quickStartAddPage_keyFavicon", BitmapUtils.bitmapToByteArray(tab.getFavicon()));

        return intent;
    }

    /**
     * Hook called after analytics are sent; it does nothing unless a brand overrides it.
     */
    public void onAnalyticsSent() {

    }

    /**
     * @return a string containing the IMEI or an empty string
     */
    public String getIMEI() {

        // TelephonyManager is queried only after confirming that READ_PHONE_STATE is among the
        // granted permissions, because getDeviceId requires that permission.
        if (PermissionManager.getInstance().grantedPermissions(context).contains(
                Manifest.permission.READ_PHONE_STATE)) {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            return tm.getDeviceId();
        }

        return "";
    }

    /**
     * Null means the brand supplies no event receiver; subclasses override this to return one.
     */
    public EventReceiver getEventDelegate() {
        return null;
    }

    /**
     * Null by default; DefaultViewPagerDelegate is a pass-through implementation that a brand can
     * return instead.
     */
    public BrandedViewPagerDelegate getViewPagerDelegate() {
        return null;
    }

    /**
     * These final accessors read string resources, so brands vary these values through their
     * resources rather than by overriding.
     */
    public final String getBrand() {
        return context.getString(R.string.brand_name);
    }

    public final String getUserAgentBrand() {
        return context.getString(R.string.user_agent_brand_name);
    }

    public final String getLocalyticsSenderId() {
        return context.getResources().getString(R.string.localytics_sender_id);
    }

    /**
     * Each subclass names the activity for every screen; the create...Intent methods and
     * runSanityChecks call these getters.
     */
    public abstract Class<? extends BaseActivity> getAddEditBookmarkClass();

    public abstract Class<? extends BaseActivity> getAboutClass();

    public abstract Class<? extends BaseActivity> getVersionClass();

    public abstract Class<? extends BaseActivity> getPrivacySettingsClass();

    public abstract Class<? extends BaseTabActivity> getBrowserClass();

    public abstract Class<? extends BaseActivity> getAddEditFolderClass();

    public abstract Class<? extends BaseActivity> getQuickStartAddPageClass();

    public abstract Class<? extends BaseActivity> getBookmarksClass();

    public abstract Class<? extends BaseActivity> getSearchHistoryClass();

    public abstract Class<? extends BaseActivity> getSettingsClass();

    public abstract Class<? extends BaseActivity> getQaSettingsClass();

    public abstract Class<? extends BaseActivity> getFavoritesClass();

    public abstract Class<? extends BaseActivity> getDownloadClass();

    public abstract Class<? extends BaseActivity> getFeedbackClass();

    /**
     * The launcher is the only screen typed as a plain Activity rather than a BaseActivity
     * subclass.
     */
    public abstract Class<? extends Activity> getLauncherClass();

    public abstract Class<? extends BaseActivity> getTermsAndOnboardingClass();

    /**
     * The no-argument variant opens the add-page screen without the URL, title and favicon extras
     * that the Tab overload fills in.
     */
    public Intent createQuickStartAddPageIntent() {
        return createIntent(getQuickStartAddPageClass());
    }

    public Intent createBookmarksIntent() {
        return createIntent(getBookmarksClass());
    }

    public Intent createSettingsIntent() {
        return createIntent(getSettingsClass());
    }

    public Intent createAboutIntent() {
        return createIntent(getAboutClass());
    }
    public Intent createVersionIntent() {
        return createIntent(getVersionClass());
    }

    public Intent createPrivacySettingsIntent() {
        return createIntent(getPrivacySettingsClass());
    }

    public Intent createBrowserIntent() {
        return createIntent(getBrowserClass());
    }

    public Intent createSearchHistoryIntent() {
        return createIntent(getSearchHistoryClass());
    }

    public Intent createQaSettingsIntent() {
        return createIntent(getQaSettingsClass());
    }

    public Intent createLauncherIntent() {
        return createIntent(getLauncherClass());
    }

    public Intent createFeedbackIntent() {
        return createIntent(getFeedbackClass());
    }

    public Intent createFavoritesIntent() {
        return createIntent(getFavoritesClass());
    }

    public Intent createDownloadIntent() {
        return createIntent(getDownloadClass());
    }

    /**
     * A brand without onboarding returns null from getTermsAndOnboardingClass, and then this
     * method returns null instead of an intent, so callers must check.
     */
    public Intent createTermsAndOnboardingIntent() {
        return getTermsAndOnboardingClass() == null ? null : createIntent(getTermsAndOnboardingClass());
    }

    /**
     * Builds an explicit intent for cls in this context; no extras or flags are added.
     */
    private final Intent createIntent(final Class<? extends Activity> cls) {
        return new Intent(context, cls);
    }

    /**
     * Fails fast when a core screen is missing: getActivityInfo throws if the component is unknown
     * to the package manager, and any failure is logged and rethrown as InvalidParameterException.
     * Only the nine classes listed are checked; the about, version, favorites, download, feedback,
     * launcher and onboarding classes are not.
     */
    public final void runSanityChecks() {

        final PackageManager pm = context.getPackageManager();

        try {
            pm.getActivityInfo(new ComponentName(context, getAddEditBookmarkClass()), 0);
            pm.getActivityInfo(new ComponentName(context, getAddEditFolderClass()), 0);
            pm.getActivityInfo(new ComponentName(context, getBookmarksClass()), 0);
            pm.getActivityInfo(new ComponentName(context, getSettingsClass()), 0);
            pm.getActivityInfo(new ComponentName(context, getPrivacySettingsClass()), 0);
            pm.getActivityInfo(new ComponentName(context, getQuickStartAddPageClass()), 0);
            pm.getActivityInfo(new ComponentName(context, getSearchHistoryClass()), 0);
            pm.getActivityInfo(new ComponentName(context, getBrowserClass()), 0);
            pm.getActivityInfo(new ComponentName(context, getQaSettingsClass()), 0);
        } catch (Exception e) {
            e.printStackTrace();
            throw new InvalidParameterException();
        }
    }

    /**
     * Private-browser brands get a fixed set of privacy defaults; other brands get an empty map,
     * meaning no overrides.
     */
    public Map<String, ?> getDefaultSettings() {

        if (isPrivateBrowser()) {
            // LinkedHashMap keeps the entries in insertion order for callers that iterate them.
            final Map<String, Object> map = new LinkedHashMap<>();
            map.put(SettingDefinition.ALLOW_SAVING_PASSWORDS.key, false);
            map.put(SettingDefinition.ALLOW_AUTOFILL.key, false);
            map.put(SettingDefinition.REQUEST_DO_NOT_TRACK.key, true);
            map.put(SettingDefinition.ALLOW_COOKIES.key, true);
            map.put(SettingDefinition.SHOW_SEARCH_SUGGESTIONS.key, true);
            map.put(SettingDefinition.ALLOW_THIRD_PARTY_COOKIES.key, false);
            return map;
        } else {
            // Collections.emptyMap is immutable, so callers must not add to the returned map.
            return Collections.emptyMap();
        }
    }

    /**
     * Switches which defaults getDefaultSettings returns; false unless a brand overrides it.
     */
    public boolean isPrivateBrowser() {
        return false;
    }

    public GradientDrawable getHomepageGradient() {
        return null;
    }

    public boolean loadFullSearchUrl() {
        return false;
    }

    /**
     * Factory that subclasses override to supply their own ProjectSpeedyUtil; getProjectSpeedyUtil
     * calls it the first time the helper is needed.
     */
    protected ProjectSpeedyUtil createProjectSpeedyUtil() { return new ProjectSpeedyUtil(); }

    /**
     * After the first call, the cached instance is returned.
     */
    public ProjectSpeedyUtil getProjectSpeedyUtil() {
        if (projectSpeedyUtil == null) {
            projectSpeedyUtil = createProjectSpeedyUtil();
        }
        return projectSpeedyUtil;
    }

    /**
     * Reads the "custom" JSON string from the intent's "data" bundle and records the fields of its
     * "a" object as push-received analytics events; an intent without that bundle or string is
     * ignored.
     */
    public void handlePushNotification(final PushNotificationReceiver pushNotificationReceiver, final Context context, final Intent intent) {
        final Bundle bundle = intent.getBundleExtra("data");
        if (bundle != null && bundle.getString("custom") != null) {
            final String customVariables = bundle.getString("custom");
            try {
                final JSONObject obj = new JSONObject(customVariables);
                final JSONObject inner = obj.getJSONObject("a");

                AnalyticsModel model = null;

                // Each key/value pair builds an event with the value turned into a string; for
                // example, {"a":{"campaign":"spring","id":5}} builds events with the values
                // "spring" and "5", and each event is stored.
                for (final Iterator<String> iter = inner.keys(); iter.hasNext(); ) {
                    final String key = iter.next();
                    model = Analytics.EVENT_PUSH_NOTIFICATION_RECEIVED.createEvent(key, String.valueOf(inner.get(key)));
                    DbManager.getAnalyticsManager().addTestEvent(model);
                }

            } catch (final JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

}

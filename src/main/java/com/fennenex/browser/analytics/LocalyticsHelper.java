/*
 * Loads the localyticsevents raw JSON resource and copies its boolean entries into the static
 * event-flag model held by LocalyticsManager. Every tagging method in LocalyticsManager reads that
 * model before it sends anything. LocalyticsManager's private constructor builds this helper, so
 * the flags are set when the singleton is first created. Both steps run inside the constructor,
 * and parsing must come first because copying the flags reads the parsed object.
 */
package com.fennenex.browser.analytics;

import android.content.Context;

import com.fennenex.browser.R;
import com.fennenex.browser.utils.FileUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalyticsHelper {

    /**
     * Each key must be present in the JSON with a boolean value. JSONObject.get throws
     * JSONException for a missing key, and the Boolean cast throws ClassCastException for any
     * other type. The strings must match the resource's keys character for character.
     */
    private static final String IS_INITIAL_APP_LAUNCH_EVENT = "isInitialAppLaunch";
    private static final String IS_HOMEPAGE_LAUNCHED_EVENT = "isHomepageLaunched";
    private static final String IS_HOMEPAGE_DISPLAYED_EVENT = "isHomepageDisplayed";
    private static final String IS_WEBSITE_INITIATED_EVENT = "isWebsiteInitiatedLocalytics";
    private static final String IS_WEBSITE_LOADED_EVENT = "isWebsiteLoadedLocalytics";
    private static final String IS_SEARCH_DISPLAYED_EVENT = "isSearchDisplayedLocalytics";
    private static final String IS_DEFAULT_APP_EVENT = "isDefaultAppLocalytics";
    private static final String IS_SEARCH_INITIATED_EVENT = "isSearchInitiatedLocalytic";
    private static final String IS_APP_LAUNCHED = "isAppLaunched";
    private static final String IS_FAVORITES_EVENT = "isFavoritesLocalytics";
    private static final String IS_BOOKMARKS_EVENT = "isBookmarksLocalytics";
    private static final String IS_HISTORY_EVENT = "isHistoryLocalytics";
    private static final String IS_BOOKMARK_FOLDER_CREATED_EVENT = "isBookmarkFolderCreatedLocalytics";
    private static final String IS_TAB_MANAGEMENT_EVENT = "isTabManagementLocalytics";
    private static final String IS_MAIN_MENU_EVENT = "isMainMenuLocalytics";
    private static final String IS_BONUS_ENROLLMENT_EVENT = "isBonusEnrollmentLocalytics";
    private static final String IS_ONBOARDING_EVENT = "isOnBoardingLocalytics";
    private static final String IS_TERMS_AND_CONDITIONS_EVENT = "isTermsAndConditionsLocalytics";
    private static final String IS_SETTINGS_MODIFIED_EVENT = "isSettingsModifiedLocalytics";
    private static final String IS_HOMEPAGE_CUSTOMIZED_EVENT = "isHomepageCustomizedLocalytics";
    private static final String IS_NAVIGATION_EVENT = "isNavigationLocalytics";
    private static final String IS_WEBSITE_ACTIONS_EVENT = "isWebsiteActionsLocalytics";

    private static final String IS_VIDEO_WATCHED = "isVideoWatched";
    private static final String IS_TV_WATCHED = "isTVWatched";

    /**
     * The parsed object is kept in a field, but the flags go to the static model in
     * LocalyticsManager rather than through the localyticsManager reference.
     */
    final LocalyticsManager localyticsManager;
    Context context;
    JSONObject localyticsEventsJsonObject;

    /**
     * An IOException or JSONException is printed and swallowed, so a bad resource does not stop
     * construction. Setters that ran before a failing key stay applied, and later ones are
     * skipped. For example, if isBookmarksLocalytics is absent, the nine flags copied before it
     * take their JSON values, while it and every later flag keep whatever they held. A
     * ClassCastException is not caught here and propagates out through LocalyticsManager's
     * constructor.
     */
    LocalyticsHelper(LocalyticsManager localyticsManager, Context context) {
        this.localyticsManager = localyticsManager;
        this.context = context;
        try {
            this.localyticsEventsJsonObject = parseLocalyticsEventsJson();
            updateLocalyticsEventFlags();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parse the localyticsevents JSON and create a JSONObject
     * @return JSONObject
     * @throws IOException
     * @throws JSONException
     */
    private JSONObject parseLocalyticsEventsJson() throws IOException, JSONException {
        // Reading and parsing are left to FileUtils.parseJsonFile, and any IOException or
        // JSONException it raises passes through to the constructor's catch blocks. The field is
        // set here and again by the constructor to the same object.
        localyticsEventsJsonObject = FileUtils.parseJsonFile(context,R.raw.localyticsevents);
        return localyticsEventsJsonObject;
    }

    /**
     * Update the Localytics event flags from the ('localyticsevents.json') JsonObject:
     * each flag of localyticsEventsDataModel takes the boolean value of its key, and only
     * events whose flag is true are tagged in Localytics
     * @throws JSONException
     */
    private void updateLocalyticsEventFlags() throws JSONException {

        // org.json turns an unquoted JSON true or false into a Boolean, so the cast succeeds for
        // those values. A quoted "true" would arrive as a String and throw ClassCastException
        // instead.
        LocalyticsManager.localyticsEventsDataModel.setInitialAppLaunch((Boolean)localyticsEventsJsonObject.get(IS_INITIAL_APP_LAUNCH_EVENT));
        LocalyticsManager.localyticsEventsDataModel.setHomepageLaunchedLocalytics((Boolean)localyticsEventsJsonObject.get(IS_HOMEPAGE_LAUNCHED_EVENT));
        LocalyticsManager.localyticsEventsDataModel.setHomepageDisplayedLocalytics((Boolean)localyticsEventsJsonObject.get(IS_HOMEPAGE_DISPLAYED_EVENT));
        LocalyticsManager.localyticsEventsDataModel.setSearchInitiatedLocalytics((Boolean)localyticsEventsJsonObject.get(IS_SEARCH_INITIATED_EVENT));
        LocalyticsManager.localyticsEventsDataModel.setDefaultAppLocalytics((Boolean)localyticsEventsJsonObject.get(IS_DEFAULT_APP_EVENT));

        // This second group has no flag that depends on another. Each setter stands alone, and the
        // order only matters when a key fails partway through.
        LocalyticsManager.localyticsEventsDataModel.setSearchDisplayedLocalytics((Boolean)localyticsEventsJsonObject.get(IS_SEARCH_DISPLAYED_EVENT));
        LocalyticsManager.localyticsEventsDataModel.setWebsiteInitiatedLocalytics((Boolean)localyticsEventsJsonObject.get(IS_WEBSITE_INITIATED_EVENT));
        LocalyticsManager.localyticsEventsDataModel.setWebsiteLoadedLocalytics((Boolean)localyticsEventsJsonObject.get(IS_WEBSITE_LOADED_EVENT));
        LocalyticsManager.localyticsEventsDataModel.setFavoritesLocalytics((Boolean)localyticsEventsJsonObject.get(IS_FAVORITES_EVENT));
        LocalyticsManager.localyticsEventsDataModel.setBookmarksLocalytics((Boolean)localyticsEventsJsonObject.get(IS_BOOKMARKS_EVENT));
        LocalyticsManager.localyticsEventsDataModel.setBookmarkFolderCreatedLocalytics((Boolean)localyticsEventsJsonObject.get(IS_BOOKMARK_FOLDER_CREATED_EVENT));
        LocalyticsManager.localyticsEventsDataModel.setHistoryLocalytics((Boolean)localyticsEventsJsonObject.get(IS_HISTORY_EVENT));
        LocalyticsManager.localyticsEventsDataModel.setTabManagementLocalytics((Boolean)localyticsEventsJsonObject.get(IS_TAB_MANAGEMENT_EVENT));
        LocalyticsManager.localyticsEventsDataModel.setMainMenuLocalytics((Boolean)localyticsEventsJsonObject.get(IS_MAIN_MENU_EVENT));
        LocalyticsManager.localyticsEventsDataModel.setNavigationLocalytics((Boolean)localyticsEventsJsonObject.get(IS_NAVIGATION_EVENT));
        LocalyticsManager.localyticsEventsDataModel.setWebsiteActionsLocalytics((Boolean)localyticsEventsJsonObject.get(IS_WEBSITE_ACTIONS_EVENT));
        LocalyticsManager.localyticsEventsDataModel.setTermsAndConditionsLocalytics((Boolean)localyticsEventsJsonObject.get(IS_TERMS_AND_CONDITIONS_EVENT));
        LocalyticsManager.localyticsEventsDataModel.setOnBoardingLocalytics((Boolean)localyticsEventsJsonObject.get(IS_ONBOARDING_EVENT));
        LocalyticsManager.localyticsEventsDataModel.setBonusEnrollmentLocalytics((Boolean)localyticsEventsJsonObject.get(IS_BONUS_ENROLLMENT_EVENT));
        LocalyticsManager.localyticsEventsDataModel.setSettingsModifiedLocalytics((Boolean)localyticsEventsJsonObject.get(IS_SETTINGS_MODIFIED_EVENT));
        LocalyticsManager.localyticsEventsDataModel.setHomepageCustomizedLocalytics((Boolean)localyticsEventsJsonObject.get(IS_HOMEPAGE_CUSTOMIZED_EVENT));
        LocalyticsManager.localyticsEventsDataModel.setVideoWatched((Boolean)localyticsEventsJsonObject.get(IS_VIDEO_WATCHED));
        LocalyticsManager.localyticsEventsDataModel.setTVWatched((Boolean)localyticsEventsJsonObject.get(IS_TV_WATCHED));

        // This flag gates appForeground, which tags the App Launched event. The separate
        // isInitialAppLaunch flag gates initialAppLaunch.
        LocalyticsManager.localyticsEventsDataModel.setAppLaunched((Boolean)localyticsEventsJsonObject.get(IS_APP_LAUNCHED));
    }


}

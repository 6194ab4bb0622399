/*
 * Sends the browser's analytics events to the Localytics SDK, with one method for each kind of
 * event. Each method first checks its flag in the static LocalyticsEventsDataModel, which
 * LocalyticsHelper fills from a JSON resource when the singleton is first built, and returns
 * without tagging if the flag is off. dynamicContent is the one method that skips this check. When
 * the flag is on, the method builds a new String-to-String map under the ATTR_ keys and passes
 * most values through getEmptyState, which sends "N/A" for inputs StrUtil.safeEmpty treats as
 * empty. The map and a TAG_ event name then go to Localytics.tagEvent. In private mode, search and
 * tab events send a placeholder instead of terms and URLs.
 */
package com.fennenex.browser.analytics;

import android.content.Context;

import com.localytics.android.Localytics;
import com.fennenex.browser.utils.StrUtil;

import java.util.HashMap;
import java.util.Map;

public class LocalyticsManager {

    // ----------------------------------------------------------------------------------
    // Tag categories
    // ----------------------------------------------------------------------------------
    private static final String TAG = "LocalyticsManager";

    // Leaf Tag categories
    private static final String TAG_APP_LAUNCHED = "App Launched";
    /**
     * These are event names passed as the first argument to Localytics.tagEvent. Initial App
     * Launch, Homepage Displayed and Dynamic Content use string literals in their methods instead
     * of constants from this block.
     */
    private static final String TAG_HOMEPAGE_LAUNCHED = "Homepage Launched";
    private static final String TAG_WEBSITE_INITIATED = "Web Site Initiated";
    private static final String TAG_WEBSITE_LOADED = "Web Site Loaded";
    private static final String TAG_SEARCH_INITIATED = "Search Initiated";
    private static final String TAG_BOOKMARKS = "Bookmarks";
    private static final String TAG_BOOKMARK_FOLDER_CREATED = "Bookmark Folder Created";
    private static final String TAG_FAVORITES = "Favorites";
    private static final String TAG_HISTORY = "History";
    private static final String TAG_TABS_MANAEMENT = "Tabs Management";
    private static final String TAG_MAIN_MENU = "Main Menu";
    private static final String TAG_TERMS_AND_CONDITIONS = "T&Cs Accepted";
    private static final String TAG_ON_BOARDING = "On-Boarding";
    private static final String TAG_BONUS_ENROLLMENT = "Bonus Enrollment";
    private static final String TAG_SETTINGS_MODIFIED = "Settings Modified";
    private static final String TAG_HOMEPAGE_CUSTOMIZED = "Homepage Customized";
    private static final String TAG_NAVIGATION = "Navigation";
    private static final String TAG_Website_Actions = "Website Actions";
    /**
     * The default-browser event name and its attribute key are identifiers rather than display
     * phrases, so any report that reads them must use these exact strings.
     */
    private static final String TAG_DEFAULT_APP = "default_browser_set";

    // ----------------------------------------------------------------------------------
    // App Launched, homepage Launched
    // ----------------------------------------------------------------------------------
    private static final String ATTR_APP_LAUNCHED_ENTRY_METHOD = "Entry Method";
    /**
     * The public VALUE_ constants are strings callers can pass to the matching String parameters.
     * The tagging methods never compare their arguments with them, so any other non-empty string
     * is sent unchanged.
     */
    public static final String VALUE_APP_LAUNCHED_MANUAL = "Manual";
    public static final String VALUE_APP_LAUNCHED_PUSH_NOTIFICATION = "Push";
    public static final String VALUE_APP_LAUNCHED_OTHER_APP = "Other";

    private static final String ATTR_HOMEPAGE_LAUNCHED_USER_LAUNCHED = "User Launched";
    public static final String VALUE_HOMEPAGE_LAUNCHED_USER_LAUNCHED = "Yes";

    // ----------------------------------------------------------------------------------
    // Homepage - Web Site Navigation Actions
    // ----------------------------------------------------------------------------------
    private static final String ATTR_WEBSITEINITIATED_IS_Favorite_SELECTED = "Favorite Selected";
    private static final String ATTR_WEBSITEINITIATED_IS_MOST_VISITED_SELECTED = "Most Visited selected";
    private static final String ATTR_WEBSITEINITIATED_IS_WEBSITE_NAVIGATION = "Web Site Navigation";
    private static final String ATTR_WEBSITEINITIATED_URL_VISITED = "URL Visited";

    /**
     * The two load timings reach websiteLoaded as Strings that are already formatted. This class
     * does no arithmetic on them and forwards them through getEmptyState.
     */
    private static final String ATTR_WEBSITELOADED_REQUEST_TO_LOAD_STARTED = "Request to Load Started";
    private static final String ATTR_WEBSITELOADED_LOAD_STARTED_TO_LOAD_FINISHED = "Load Started to Load Finished";
    private static final String ATTR_WEBSITELOADED_URL_VISITED = "URL Visited";

    // ----------------------------------------------------------------------------------
    // Search Initiated
    // ----------------------------------------------------------------------------------
    private static final String ATTR_SEARCHINITIATED_SEARCH_TYPE = "Search Type";
    private static final String ATTR_SEARCHINITIATED_SEARCH_TERM = "Search Term";
    private static final String ATTR_SEARCHINITIATED_IS_AUTOSUGGEST = "Auto Suggest Selected";
    private static final String ATTR_SEARCHINITIATED_AUTO_SUGGEST_TERM_SELECTED = "Auto Suggest Term selected";
    private static final String ATTR_SEARCHINITIATED_AUTO_SUGGEST_NUM_SELECTED = "Auto Suggest # Selected";
    private static final String ATTR_SEARCHINITIATED_AUTOSUGGEST_TYPE = "Auto Suggest Type";
    private static final String ATTR_SEARCHINITIATED_NUM_OF_CHARACTERS_ENTERED = "# of Characters entered";
    private static final String ATTR_SEARCHINITIATED_NUM_OF_AUTO_AUGGESTIONS_SHOWN = "# of Auto Suggestions Shown";
    private static final String ATTR_SEARCHINITIATED_IS_VOICE_SEARCH = "Voice Search";

    /**
     * These are the values for searchInitiated's searchType argument. They are sent under Search
     * Type even in private mode, because that attribute is never replaced by the placeholder.
     */
    public static final String VALUE_SEARCHINITIATED_SEARCH_TYPE_USER_QUERY = "User Query";
    public static final String VALUE_SEARCHINITIATED_SEARCH_TYPE_DEFAULT_FAVORITE = "Default Favorite";

    // ----------------------------------------------------------------------------------
    // Favorites
    // ----------------------------------------------------------------------------------
    private static final String ATTR_FAVORITES_ACTION_TYPE = "Action Type";
    /**
     * Several events use the same "Action Type" key string. This causes no clash, because each
     * call builds its own attribute map.
     */
    private static final String ATTR_FAVORITES_FAVORITETYPE = "Favorite Type";
    private static final String ATTR_FAVORITES_TITLE = "Title";
    private static final String ATTR_FAVORITES_NUM_OF_FAVORITES = "# of Favorites";

    public static final String VALUE_FAVORITES_ACTION_TYPE_CREATED = "Created";
    public static final String VALUE_FAVORITES_ACTION_TYPE_DELETED = "Deleted";
    public static final String VALUE_FAVORITES_ACTION_TYPE_SELECTED = "Selected";
    public static final String VALUE_FAVORITES_ACTION_TYPE_REORDERED = "Reordered";

    public static final String VALUE_FAVORITES_FAVORITETYPE_USER_CREATED = "User Created";
    public static final String VALUE_FAVORITES_FAVORITETYPE_SYSTEM_CREATED = "System created";

    // ----------------------------------------------------------------------------------
    // Bookmarks
    // ----------------------------------------------------------------------------------
    private static final String ATTR_BOOKMARKS_ACTION_TYPE = "Action Type";
    private static final String ATTR_BOOKMARKS_NUM_OF_BOOKMARKS = "# of Bookmarks";

    public static final String VALUE_BOOKMARKS_ACTION_TYPE_CREATED = "Created";
    public static final String VALUE_BOOKMARKS_ACTION_TYPE_SELECTED = "Selected";
    public static final String VALUE_BOOKMARKS_ACTION_TYPE_MODIFIED = "Modified";
    public static final String VALUE_BOOKMARKS_ACTION_TYPE_DELETED = "Deleted";

    // ----------------------------------------------------------------------------------
    // Bookmarks Folder
    // ----------------------------------------------------------------------------------
    private static final String ATTR_NUM_OF_FOLDERS = "# of folders";

    // ----------------------------------------------------------------------------------
    // History
    // ----------------------------------------------------------------------------------
    private static final String ATTR_HISTORY_ACTION_TYPE = "Action Type";
    /**
     * History's Cleared attribute takes VALUE_CLEARED_INDIVIDUAL or VALUE_CLEARED_ALL. Its Action
     * Type attribute takes VALUE_ACTION_TYPE_SELECTED or VALUE_ACTION_TYPE_CLEARED.
     */
    private static final String ATTR_HISTORY_CLEARED = "Cleared";

    public static final String VALUE_ACTION_TYPE_SELECTED = "Selected";
    public static final String VALUE_ACTION_TYPE_CLEARED = "Cleared";

    public static final String VALUE_CLEARED_INDIVIDUAL = "Individual";
    public static final String VALUE_CLEARED_ALL = "All";

    // ----------------------------------------------------------------------------------
    // Tab Management
    // ----------------------------------------------------------------------------------
    private static final String ATTR_TABMANAGEMENT_ACTION_TYPE = "Action Type";
    private static final String ATTR_TABMANAGEMENT_ACTION_BY = "Action by";
    private static final String ATTR_TABMANAGEMENT_NUMBER_OF_OPEN_TABS = "# of Open Tabs";
    private static final String ATTR_TABMANAGEMENT_TAB_TYPE = "Tab Type";
    private static final String ATTR_TABMANAGEMENT_SITE_URL = "Site Url";

    /**
     * tabManagement sends these under Action Type. The VALUE__TABMANAGEMENT_ACTION_BY_ pair below
     * is sent under Action by.
     */
    public static final String VALUE_TABMANAGEMENT_ACTION_TYPE_TAB_CREATED = "Tab Created";
    public static final String VALUE_TABMANAGEMENT_ACTION_TYPE_TAB_SWITCHED = "Tab Switched";
    public static final String VALUE_TABMANAGEMENT_ACTION_TYPE_TAB_CLOSED = "Tab Closed";

    public static final String VALUE__TABMANAGEMENT_ACTION_BY_USER = "User";
    public static final String VALUE__TABMANAGEMENT_ACTION_BY_WEBSITE = "Website";

    // ----------------------------------------------------------------------------------
    // Main Menu
    // ----------------------------------------------------------------------------------
    private static final String ATTR_MENU_ITEM_SELECTED = "Menu item selected";

    public static final String VALUE_MENU_ITEM_SELECTED_SHARE = "Share";
    public static final String VALUE_MENU_ITEM_SELECTED_REQUEST_DESKTOP = "Request Desktop";
    public static final String VALUE_MENU_ITEM_SELECTEDREQUEST_MOBILE = "Request Mobile";
    public static final String VALUE_MENU_ITEM_SELECTED_BOOKMARKS = "Bookmarks";
    public static final String VALUE_MENU_ITEM_SELECTED_HISTORY = "History";
    public static final String VALUE_MENU_ITEM_SELECTED_SETTINGS = "Settings";
    public static final String VALUE_MENU_ITEM_SELECTED_FEEDBACK = "Feedback";
    public static final String VALUE_MENU_ITEM_SELECTED_ABOUT = "About";
    public static final String VALUE_MENU_ITEM_SELECTED_PRIVACY = "Privacy";
    public static final String VALUE_MENU_ITEM_SELECTED_FAQS = "FAQs";
    public static final String VALUE_MENU_ITEM_SELECTED_HELP = "Help";
    public static final String VALUE_MENU_ITEM_SELECTED_TERMS_AND_CONDITIONS = "Terms and Conditions";
    public static final String VALUE_MENU_ITEM_SELECTED_PRIVACY_POLICY = "Privacy Policy";
    public static final String VALUE_MENU_ITEM_SELECTED_LICENSES = "Licenses";
    public static final String VALUE_MENU_ITEM_SELECTED_VERSION = "Version";

    // ----------------------------------------------------------------------------------
    // Terms and Conditions
    // ----------------------------------------------------------------------------------
    private final static String ATTR_TC_DETAILS_VIEWED = "Details Viewed";

    // ----------------------------------------------------------------------------------
    // Settings Modified
    // ----------------------------------------------------------------------------------
    private final static String ATTR_SETTINGS_SELECTED = "Settings Selected";
    private final static String ATTR_PREVIOUS_SETTINGS_VALUE = "Previous Settings Value";
    private final static String ATTR_NEW_SETTINGS_VALUE = "New Settings Value";

    // ----------------------------------------------------------------------------------
    // Navigation
    // ----------------------------------------------------------------------------------
    private static final String ATTR_NAVIGATION_ACTION = "Navigation Action";

    public static final String VALUE_NAVIGATION_ACTION_BACK = "Back";
    public static final String VALUE_NAVIGATION_ACTION_FORWARD = "Forward";

    // ----------------------------------------------------------------------------------
    // Website Actions
    // ----------------------------------------------------------------------------------
    private final static String ATTR_WEBSITEACTIONS_ACTION = "Action";

    public static final String VALUE_WEBSITE_ACTION_NEWTAB = "Open in New tab";
    public static final String VALUE_WEBSITE_ACTION_NEWTAB_PRIVATE = "Open in Private tab";
    public static final String VALUE_WEBSITE_ACTION_CROPY = "Cropy";
    public static final String VALUE_WEBSITE_ACTION_SHARE = "Share";
    public static final String VALUE_WEBSITE_ACTION_COPY = "Copy";
    public static final String VALUE_WEBSITE_ACTION_SAVED_IMAGE = "Saved Image";

    // ----------------------------------------------------------------------------------
    // Default App
    // ----------------------------------------------------------------------------------
    private final static String ATTR_DEFAULT_APP = "key_default_browser";

    /**
     * This placeholder replaces user-entered search terms, selected suggestions, tab type and site
     * URL whenever a caller passes privateMode true.
     */
    private final static String mIncognito = "<private>" ;
    /**
     * Holds the single instance once getInstance has built it. It stays null while the constructor
     * is running.
     */
    private static LocalyticsManager localyticsManagerInstance;

    /**
     * This is the flag store shared by all tagging methods. It is created when the class loads and
     * then filled by LocalyticsHelper during the first getInstance call. Because it is static,
     * termsAndConditions can read it without an instance.
     */
    static LocalyticsEventsDataModel localyticsEventsDataModel = new LocalyticsEventsDataModel();

    public static String EVENT_BOTH_KEY1 = "key1";
    public static String EVENT_BOTH_KEY2 = "key2";
    public static String EVENT_BOTH_KEY2_VALUE1 = "value1";
    public static String EVENT_BOTH_KEY2_VALUE2 = "value2";

    /*
     Get the singleton instance
     */
    public static LocalyticsManager getInstance(Context context) {
        // The context is used only on the first call, to build the helper that loads the flags.
        // Later calls return the same instance and ignore the context they pass. If the
        // constructor throws, for example a ClassCastException from a non-boolean flag, the field
        // is never assigned, so the next call tries again.
        if(localyticsManagerInstance ==null) {
            localyticsManagerInstance = new LocalyticsManager(context);
        }
        return localyticsManagerInstance;
    }

    private LocalyticsManager(Context context) {
        // The helper object is not kept. Its only lasting effect is on the static flag model,
        // which it fills during its own constructor.
        new LocalyticsHelper(this, context);
    }

    // ----------------------------------------------------------------------------------
    // Localytics manager Functions
    // ----------------------------------------------------------------------------------

    public void searchInitiated(String searchType,
                                String searchTerm,
                                boolean isAutoSuggest,
                                String autoSuggestType,
                                String charactersEntered,
                                String autoSuggestionsShown,
                                String autoSuggestNumSelected,
                                String autoSuggestTermSelected,
                                boolean isVoiceSearch,
                                boolean privateMode){
        // In private mode, the search term, the suggestion term selected and the suggestion number
        // are all replaced. For example, privateMode true with searchTerm "cats" sends "<private>"
        // for all three. The search type, character count, suggestions shown and suggestion type
        // are still sent as usual.
        if(localyticsEventsDataModel.isSearchInitiatedLocalytics()) {
            Map<String, String> attributes = new HashMap<String, String>();
            if (privateMode) {
                // The placeholder is put directly rather than through getEmptyState, so these
                // three attributes carry the literal marker.
                attributes.put(ATTR_SEARCHINITIATED_SEARCH_TERM, mIncognito);
                attributes.put(ATTR_SEARCHINITIATED_AUTO_SUGGEST_TERM_SELECTED, mIncognito);
                attributes.put(ATTR_SEARCHINITIATED_AUTO_SUGGEST_NUM_SELECTED, mIncognito);
            } else {
                attributes.put(ATTR_SEARCHINITIATED_SEARCH_TERM, getEmptyState(searchTerm));
                attributes.put(ATTR_SEARCHINITIATED_AUTO_SUGGEST_TERM_SELECTED, getEmptyState(autoSuggestTermSelected));
                attributes.put(ATTR_SEARCHINITIATED_AUTO_SUGGEST_NUM_SELECTED, getEmptyState(autoSuggestNumSelected));
            }
            attributes.put(ATTR_SEARCHINITIATED_SEARCH_TYPE, getEmptyState(searchType));
            // Auto-suggest is reported as "Yes" or "No".
            attributes.put(ATTR_SEARCHINITIATED_IS_AUTOSUGGEST, isAutoSuggest ?
                    "Yes" : "No");
            attributes.put(ATTR_SEARCHINITIATED_AUTOSUGGEST_TYPE, getEmptyState(autoSuggestType));
            attributes.put(ATTR_SEARCHINITIATED_NUM_OF_CHARACTERS_ENTERED, getEmptyState(charactersEntered));
            attributes.put(ATTR_SEARCHINITIATED_NUM_OF_AUTO_AUGGESTIONS_SHOWN, getEmptyState(autoSuggestionsShown));
            // Voice search reports "N/A" rather than "No" when false. So isAutoSuggest false sends
            // "No", but isVoiceSearch false sends "N/A".
            attributes.put(ATTR_SEARCHINITIATED_IS_VOICE_SEARCH, isVoiceSearch ? "Yes" : "N/A");
            Localytics.tagEvent(TAG_SEARCH_INITIATED, attributes);
        }
    }

    public void defaultApp(String defaultBrowser){
        // The browser value is put as given, without getEmptyState, so an empty or null argument
        // is passed to tagEvent unchanged.
        if(localyticsEventsDataModel.isDefaultAppLocalytics()) {
            Map<String, String> attributes = new HashMap<String, String>();
            attributes.put(ATTR_DEFAULT_APP, defaultBrowser);
            Localytics.tagEvent(TAG_DEFAULT_APP, attributes);
        }
    }

    public void initialAppLaunch(){
        // This event carries no attributes, and its name is a literal rather than a TAG_ constant.
        if(localyticsEventsDataModel.isInitialAppLaunch())
            Localytics.tagEvent("Initial App Launch");
    }

    public void homepageLaunched(String userLaunched){
        if(localyticsEventsDataModel.isHomepageLaunchedLocalytics()) {
            Map<String, String> attributes = new HashMap<String, String>();
            attributes.put(ATTR_HOMEPAGE_LAUNCHED_USER_LAUNCHED, getEmptyState(userLaunched));
            Localytics.tagEvent(TAG_HOMEPAGE_LAUNCHED, attributes);
        }
    }
    public void homepageDisplayed(boolean privateMode){
        if(localyticsEventsDataModel.isHomepageDisplayedLocalytics()) {
            Map<String, String> attributes = new HashMap<String, String>();
            // The attribute is named Public, so its value is the inverse of privateMode: true
            // sends "No" and false sends "Yes".
            attributes.put("Public", getEmptyState(privateMode ? "No" : "Yes"));
            Localytics.tagEvent("Homepage Displayed", attributes);
        }
    }

    public void appForeground(String appLaunched){
        // This is gated by the isAppLaunched flag. It tags App Launched with the caller's entry
        // method, typically one of the VALUE_APP_LAUNCHED_ strings.
        if(localyticsEventsDataModel.isAppLaunched()) {
            Map<String, String> attributes = new HashMap<String, String>();
            attributes.put(ATTR_APP_LAUNCHED_ENTRY_METHOD, getEmptyState(appLaunched));
            Localytics.tagEvent(TAG_APP_LAUNCHED, attributes);
        }
    }

    public void websiteInitiated(boolean isFavoriteSelected,
                                 boolean isMostVisitedSelected,
                                 boolean isWebsiteNavigation,
                                 boolean isUrlVisited){
        // Each of the three boolean inputs becomes a "Yes" or "No" string, so these attributes
        // never take "N/A".
        if(localyticsEventsDataModel.isWebsiteInitiatedLocalytics()) {
            Map<String, String> attributes = new HashMap<String, String>();
            attributes.put(ATTR_WEBSITEINITIATED_IS_Favorite_SELECTED, isFavoriteSelected ? "Yes" : "No");
            attributes.put(ATTR_WEBSITEINITIATED_IS_MOST_VISITED_SELECTED, isMostVisitedSelected ? "Yes" : "No");
            attributes.put(ATTR_WEBSITEINITIATED_IS_WEBSITE_NAVIGATION, isWebsiteNavigation ? "Yes" : "No");
            Localytics.tagEvent(TAG_WEBSITE_INITIATED, attributes);
        }
    }

    public void websiteLoaded(String requestToLoadStarted,
                              String loadStartedToLoadFinished,
                              boolean isUrlVisited){
        if(localyticsEventsDataModel.isWebsiteLoadedLocalytics()) {
            Map<String, String> attributes = new HashMap<String, String>();
            // Both timing strings go through getEmptyState, so blank timings are recorded as "N/A"
            // rather than dropped.
            attributes.put(ATTR_WEBSITELOADED_REQUEST_TO_LOAD_STARTED, getEmptyState(requestToLoadStarted));
            attributes.put(ATTR_WEBSITELOADED_LOAD_STARTED_TO_LOAD_FINISHED, getEmptyState(loadStartedToLoadFinished));
            Localytics.tagEvent(TAG_WEBSITE_LOADED, attributes);
        }
    }

    public void favorites(String actionType,
                          String favoriteType,
                          String title,
                          int numberOfFav){
        if(localyticsEventsDataModel.isFavoritesLocalytics()) {
            Map<String, String> attributes = new HashMap<String, String>();
            attributes.put(ATTR_FAVORITES_ACTION_TYPE, getEmptyState(actionType));
            attributes.put(ATTR_FAVORITES_FAVORITETYPE, getEmptyState(favoriteType));
            attributes.put(ATTR_FAVORITES_TITLE, getEmptyState(title));
            // The int count is converted with String.valueOf, so 0 sends "0" and -1 sends "-1".
            // Neither is null, and this method does not clamp the range.
            attributes.put(ATTR_FAVORITES_NUM_OF_FAVORITES, getEmptyState(String.valueOf(numberOfFav)));
            Localytics.tagEvent(TAG_FAVORITES, attributes);
        }
    }

    public void bookmarks(String actionType,
                          String numberOfBookmarks){
        if(localyticsEventsDataModel.isBookmarksLocalytics()) {
            Map<String, String> attributes = new HashMap<String, String>();
            attributes.put(ATTR_BOOKMARKS_ACTION_TYPE, getEmptyState(actionType));
            // The count arrives as a String and goes straight to getEmptyState, so a null is
            // sent as "N/A".
            attributes.put(ATTR_BOOKMARKS_NUM_OF_BOOKMARKS, getEmptyState(numberOfBookmarks));
            Localytics.tagEvent(TAG_BOOKMARKS, attributes);
        }
    }

    public void bookmarkFolderCreated(int numberOfFolders){
        if(localyticsEventsDataModel.isBookmarkFolderCreatedLocalytics()) {
            Map<String, String> attributes = new HashMap<String, String>();
            // The folder count follows the same int-to-String path as the favorites count. A value
            // of 5, for example, is sent as "5".
            attributes.put(ATTR_NUM_OF_FOLDERS, getEmptyState(String.valueOf(numberOfFolders)));
            Localytics.tagEvent(TAG_BOOKMARK_FOLDER_CREATED, attributes);
        }
    }

    public void history(String actionType,
                                String cleared){
        if(localyticsEventsDataModel.isHistoryLocalytics()) {
            Map<String, String> attributes = new HashMap<String, String>();
            // Both values are free strings, expected to be the History VALUE_ constants, and
            // either one becomes "N/A" when empty.
            attributes.put(ATTR_HISTORY_ACTION_TYPE, getEmptyState(actionType));
            attributes.put(ATTR_HISTORY_CLEARED, getEmptyState(cleared));
            Localytics.tagEvent(TAG_HISTORY, attributes);
        }
    }

    public void tabManagement(String actionType,
                             String actionBy,
                             int numberOfOpenTabs,
                             String siteUrl,
                             boolean privateMode){
        if(localyticsEventsDataModel.isTabManagementLocalytics()) {
            Map<String, String> attributes = new HashMap<String, String>();
            attributes.put(ATTR_TABMANAGEMENT_ACTION_TYPE, getEmptyState(actionType));
            attributes.put(ATTR_TABMANAGEMENT_ACTION_BY, getEmptyState(actionBy));
            // The open-tab count is sent in both modes. Only the tab type and site URL below
            // depend on privateMode.
            attributes.put(ATTR_TABMANAGEMENT_NUMBER_OF_OPEN_TABS, getEmptyState(String.valueOf(numberOfOpenTabs)));
            if (privateMode) {
                // Private tabs report the placeholder for both tab type and URL, so the real
                // address never enters the map. Public tabs report the literal "Public" and the
                // caller's URL.
                attributes.put(ATTR_TABMANAGEMENT_TAB_TYPE, getEmptyState(mIncognito));
                attributes.put(ATTR_TABMANAGEMENT_SITE_URL, getEmptyState(mIncognito));
            } else {
                attributes.put(ATTR_TABMANAGEMENT_TAB_TYPE, getEmptyState("Public"));
                attributes.put(ATTR_TABMANAGEMENT_SITE_URL, getEmptyState(siteUrl));
            }
            Localytics.tagEvent(TAG_TABS_MANAEMENT, attributes);
        }
    }

    public void mainMenu(String menu_item_selected){
        if(localyticsEventsDataModel.isMainMenuLocalytics()) {
            Map<String, String> attributes = new HashMap<String, String>();
            // Values such as VALUE_MENU_ITEM_SELECTED_SHARE are expected here, and an empty
            // argument becomes "N/A".
            attributes.put(ATTR_MENU_ITEM_SELECTED, getEmptyState(menu_item_selected));
            Localytics.tagEvent(TAG_MAIN_MENU, attributes);
        }
    }

    public void navigation(String navigationAction){
        if(localyticsEventsDataModel.isNavigationLocalytics()) {
            Map<String, String> attributes = new HashMap<String, String>();
            // Back and Forward are the values the public constants offer, but this method accepts
            // any string.
            attributes.put(ATTR_NAVIGATION_ACTION, getEmptyState(navigationAction));
            Localytics.tagEvent(TAG_NAVIGATION, attributes);
        }
    }

    public void websiteActions(String navigationAction){
        if(localyticsEventsDataModel.isWebsiteActionsLocalytics()) {
            Map<String, String> attributes = new HashMap<String, String>();
            // The parameter shares its name with the one in navigation(), but its value goes under
            // the Action key of the Website Actions event, typically one of the
            // VALUE_WEBSITE_ACTION_ strings.
            attributes.put(ATTR_WEBSITEACTIONS_ACTION, getEmptyState(navigationAction));
            Localytics.tagEvent(TAG_Website_Actions, attributes);
        }
    }

    /**
     * This method is static, unlike its siblings, so it can be called without getInstance. If it
     * runs before the first getInstance call, it reads the flag model before LocalyticsHelper has
     * applied the JSON values.
     */
    public static void termsAndConditions(boolean detailsViewed){
        if(localyticsEventsDataModel.isTermsAndConditionsLocalytics()) {
            Map<String, String> attribute = new HashMap<String, String>();
            // The boolean is mapped to "Yes" or "No" before getEmptyState is applied.
            attribute.put(ATTR_TC_DETAILS_VIEWED, getEmptyState(detailsViewed ? "Yes" : "No"));
            Localytics.tagEvent(TAG_TERMS_AND_CONDITIONS, attribute);
        }
    }

    public void settingsModified(String settingsSelected,
                                 String previousSettingsValue,
                                 String newSettingsValue){
        // The setting name and both values are sent as strings. An empty previous or new value
        // becomes "N/A", so a first-time setting can show "N/A" as its previous value.
        if(localyticsEventsDataModel.isSettingsModifiedLocalytics()) {
            Map<String, String> attributes = new HashMap<String, String>();
            attributes.put(ATTR_SETTINGS_SELECTED, getEmptyState(settingsSelected));
            attributes.put(ATTR_PREVIOUS_SETTINGS_VALUE, getEmptyState(previousSettingsValue));
            attributes.put(ATTR_NEW_SETTINGS_VALUE, getEmptyState(newSettingsValue));
            Localytics.tagEvent(TAG_SETTINGS_MODIFIED, attributes);
        }
    }

    public void dynamicContent(String feed,
                                 String channel,
                                 String cardId,
                                 String cardTitle){
        // This method checks no flag and uses no getEmptyState. Every call is tagged, and each
        // value, including null or empty, is put into the map exactly as passed.
        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put("feed", feed);
        attributes.put("channel", channel);
        attributes.put("card_id", cardId);
        attributes.put("card_title", cardTitle);
        Localytics.tagEvent("Dynamic Content", attributes);
    }

    /**
     * Returns the argument unless StrUtil.safeEmpty reports it empty, in which case it returns the
     * literal "N/A". It is static so the static termsAndConditions can use it too.
     */
    private static String getEmptyState(String empty) {
        String res = "N/A";
        if(!StrUtil.safeEmpty(empty))
            res = empty;
        return res;
    }
}

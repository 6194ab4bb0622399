package com.fennenex.browser.settings;

/**
 * These strings are the stored preference keys. Renaming one abandons the values users already
 * saved under it, so each value must stay unique and unchanged.
 */
public class SettingsConstants {

    /**
     * Name of shared preferences file for Ntent settings
     */
    static final String SHARED_PREFERENCES_FILENAME =
            "ntent_shared_preferences";


    /**
     * This field is not final, so it can be reassigned at runtime, unlike the other keys.
     */
    public static String PREFS_DEFAULT_PACKAGE = "DefaultPackage";
    /**
     * Key for searchURL override
     */
    static final String KEY_END_POINT_SEARCH_STG =
            "keyendpointsearchstg";

    /**
     * Key for searchURL override.
     */
    static final String KEY_END_POINT_SEARCH =
            "keyendpointsearch";

    /**
     * Not user-configurable
     */
    static final String DID_START_PAGE_LOAD =
            "didstartpageload";

    /**
     * ASGS endpoint
     */
    static final String KEY_END_POINT_ASGS =
            "keyendpointasgs";


    /**
     * Sub ID endpoint
     */
    static final String KEY_END_POINT_SUB_ID =
            "keyendpointsubid";


    /**
     * Analytics Server endpoint
     */
    static final String KEY_END_POINT_ANALYTICS =
            "keyanalytics";

    /**
     * CarrierID endpoint
     */
    static final String KEY_END_POINT_CARRIER_ID =
            "keyCarrierId";

    /**
     * HomePage
     */
    static final String KEY_END_POINT_HOMEPAGE =
            "keyHomePage";

    /**
     * New Tab
     */
    static final String KEY_END_POINT_NEW_TAB =
            "keyNewTab";

    /**
     * QueryParameter
     */
    static final String KEY_END_POINT_QUERYPARAMS =
            "keyQueryParameter";

    /**
     * gUIDHeader
     */
    static final String KEY_GUID_HEADER_REGEX =
            "guidHeaderRegex";

    /*
     * Key for the default browser
     */
    static final String KEY_DEFAULT_BROWSER =
            "keydefaultbrowser";

    /**
     * The LocalKey for Local US
     */
    public static final String LOCAL_US = "us";

    /**
     * The LocalKey for Local KZ
     */
    public static final String LOCAL_KZ = "kz";

    /**
     * Location Settings
     */
    static final String LOCATION_PERMISSION_DENIED =
        "keyLocationPermissionDialogNeverShown";

    /**
     * Constants from here on with no comment are still stored keys; the same rule of never
     * changing a value applies.
     */
    static final String KEY_LAST_CRASH_STACK_TRACE =
            "keyLastCrashStack";

    static final String LOCATION_LONGITUDE =
        "locationLongitude";

    static final String LOCATION_LATITUDE =
        "locationLatitude";

    static final String KEY_ACHIEVEMENTS_AS_OF_TIME = "achievementsasoftime";

    static final String KEY_LAST_LOCATION_UPDATE =
            "keyLastLocationUpdate";
    static final String ACTIVITY_FOREGROUND_TIME =
            "keyActivityInForegroundTime";
    static final String APP_FOREGROUND_TIME =
            "keyAppInForegroundTime";

    /**
     * KEY_USERNAME and KEY_USER_AGENT have no SettingDefinition entry, so they are read or written
     * outside the enum, if at all.
     */
    static final String KEY_USERNAME = "keyUsername";
    static final String KEY_USER_AGENT = "keyUserAgent";

    static final String KEY_TOC_LAST_ACCEPT_TIME =
            "tocLastAcceptTime";
    static final String KEY_TOC_LAST_UPDATE_TIME =
            "tocLastUpdateTime";
    static final String KEY_IS_APP_RESUME =
            "keyAppResume";
    static final String KEY_IS_APP_RESUME_TIME =
            "keyAppResumeTime";
    /**
     * KEY_IS_APP_RESUME_RESET_SESSION has no SettingDefinition entry; session reset uses
     * KEY_RESET_SESSION_COUNT.
     */
    static final String KEY_IS_APP_RESUME_RESET_SESSION =
            "keyAppResumeReset";
    static final String KEY_LAST_ACTIVITY_NAME =
            "keyLastAct";
    /**
     * Shared Preferences Save password
     */
    static final String KEY_ALLOW_SAVING_PASSWORDS =
            "keyAllowSavingPasswords";
    static final String KEY_ALLOW_AUTOFILL =
            "keyAllowAutofill";
    static final String KEY_USE_DESKTOP_SITE =
            "keyUseDesktopSite";
    /**
     * The stored value reads "User" rather than "Use"; a user's saved choice is found only under
     * this exact spelling.
     */
    static final String KEY_USE_PREDICTIVE_TEXT =
            "keyUserPredictiveText";
    static final String KEY_SWIPE_TO_NAVIGATE =
            "keySwipeToNavigate";
    static final String KEY_BLOCK_POPUPS =
            "keyBlockPopups";
    /**
     * Cookie Settings
     */
    static final String KEY_ALLOW_COOKIES_THIRD_PARTY =
            "keyAllowCookiesThirdParty";
    static final String KEY_ALLOW_COOKIES =
            "keyAllowCookies";

    /**
     * Shared Preferences Always Start Incognito
     */
    static final String KEY_ALWAYS_START_INCOGNITO =
            "keyAlwaysStartIncognito";

    /**
     * Shared Preferences Has been launched at least once
     */
    static final String KEY_APP_LAUNCH = "app_launch";

    /**
     * Shared Preferences for reporting that Speech Tutorial been shown onscreen
     */
    static final String KEY_SPEECH_TUTORIAL =
            "keySpeechTutorial";

    /**
     * Shared Preferences for Audio Permission
     */
    static final String KEY_PERMISSION_AUDIO =
            "keyPermissionAudio";

    static final String KEY_PERMISSION_LOCATION_REQUEST_TIME =
            "keyPermissionLocationRequestTime";

    /**
     * Shared Preferences for search suggestions
     */
    static final String KEY_SHOW_SEARCH_SUGGESTIONS =
            "keyShowSearchSuggestions";
    /**
     * Shared Prefereneces for Do Not Track
     */
    static final String KEY_REQUEST_DO_NOT_TRACK =
            "keyDoNotTrack";

    /**
     * Key for onboarding shown
     */
    static final String KEY_ONBOARDING_SHOWN =
            "keyonboardingshown";

    /**
     * Shared Preferences the unique overlay session ID.
     */
    static final String KEY_OVERLAY_CURRENT_SESSION_ID =
        "keyoverlaycurrentsessionid";

    /**
     * Shared Preferences for the number of overlay sessions since launch
     */
    static final String KEY_OVERLAY_SESSION_COUNT =
        "keyoverlaysessioncount";

    /**
     * Shared Preferences for the last most visited title
     */
    static final String MOST_VISITED_LAST_TITLE =
            "keymostvisitedtitle";

    /**
     * Shared Preferences keys for the mostvisited and favorites checkboxes
     */
    static final String KEY_ALLOW_MOSTVISITED =
            "keyAllowMostvisited";
    static final String KEY_ALLOW_FAVORITES =
            "keyAllowFavorites";

    /**
     * Shared Preferences Feedback Email
     */
    static final String KEY_FEEDBACK_EMAIL = "feedbackEmail";

    /**
     * This key, like app_launch, is snake_case and has to keep that spelling.
     */
    static final String KEY_CONFIG_FETCHED = "config_settings_fetched";
    static final String KEY_SUGGESTIONS_MARKET = "suggestionsMarket";
    static final String KEY_DYNAMIC_HOMEPAGE = "dynamicHomepage";
    static final String KEY_DYNAMIC_HOMEPAGE_HREF = "dynamicHomepageHref";
    static final String KEY_ANALYTICS_SESSION = "analyticsSession";
    static final String KEY_EASTER_EGG_LAT = "keyEasterEggLat";
    /**
     * The value begins with "ley" where the latitude key has "key"; data already saved is found
     * only under this spelling.
     */
    static final String KEY_EASTER_EGG_LON = "leyEasterEggLon";
    //Media Feed fields
    static final String KEY_END_POINT_MEDIA_FEED_URL = "keyendpointmediafeedurl";
    static final String KEY_END_POINT_MEDIA_FEED_SUBDIR = "keyendpointmediafeedsubdir";
    static final String KEY_MEDIA_FEED_JSON_RESPONSE = "keyMediaFeedResponse";

    /**
    * Key for resetting
    * session count upon app resume
    */
    static final String KEY_RESET_SESSION_COUNT = "resetSessionCount";

    //End Point Production
    static final String KEY_END_POINT_PRODUCTION = "keyEndPointProduction";
    /**
     * Stores a locale key; its default is LOCAL_KZ.
     */
    static final String KEY_END_POINT_LOCAL = "keyendpointlocal";

    /**
     * Shared Preferences for the number of times the default browser chooser shown
     */
    static final String KEY_DEFAULT_CHOOSER_SHOWN_COUNT =
            "keyDefaultChooserCount";
    static final String KEY_END_POINT_ACHIEVEMENTS =
            "keyendpointachievements";
    /**
     * Base URL of the install referrer report; empty means the partner URL in ReferrerWebRequest.
     */
    static final String KEY_END_POINT_REFERRER =
            "keyendpointreferrer";

    static final String KEY_ACHIEVEMENTS_LAST_SYNC_TIME =
            "achievementslastsynctime";
    static final String KEY_ACHIEVEMENT_DEFAULT_LANG =
            "keyAchievementDefaultLang";
    static final String KEY_ACHIEVEMENT_INTRO_ACCEPTED =
            "keyAchievementIntroAccepted";

    static final String KEY_BUDDY_APK_IMEI = "keyBuddyApkIMEI";


    //Voice First Time Showcase
    static final String KEY_VOICE_FIRST_TIME_SHOWCASE_NEVER_SHOWN =
            "keyVoiceFirstTimeShowcaseNeverShown";

    //First Time Showcase: FAVORITES BOTTOMBAR BUTTON
    static final String KEY_FAVORITES_BOTTOMBAR_FIRST_TIME_SHOWCASE_NEVER_SHOWN =
            "keyFavoritesBottombarFirstTimeShowcaseNeverShown";
    //First Time Showcase: FAVORITES ACTIVITY
    static final String KEY_FAVORITES_ACTIVITY_FIRST_TIME_SHOWCASE_NEVER_SHOWN =
            "keyFavoritesActivityFirstTimeShowcaseNeverShown";
    //First Time Showcase: TRASHCAN ACTIVITY
    static final String KEY_TRASH_CAN_FIRST_TIME_SHOWCASE_NEVER_SHOWN =
            "keyTrashCanFirstTimeShowcaseNeverShown";

    static final String KEY_INITIAL_APP_LAUNCH =
            "keyInitialAppLaunch";
    static final String KEY_FIRST_RUN =
            "keyFirstRun";
}

/*
 * Enumerates browser settings, each constant pairing a storage key from SettingsConstants with a
 * default value, and tags each constant with runtime annotations that place it in the user,
 * internal or QA group. Defaults are fixed once, when the enum class initializes: the constructor
 * stores each default, first passing it through a SettingsMapper when one is given. Many defaults
 * read string resources through the application context, so that context must exist before any
 * constant is first touched.
 */
package com.fennenex.browser.settings;

import com.fennenex.browser.NtentBaseApplication;
import com.fennenex.browser.R;
import com.fennenex.browser.settings.mapper.NativepageSchemeMapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import static com.fennenex.browser.settings.SettingsConstants.*;

/**
 * Defines a setting (key-value pair)
 */
public enum SettingDefinition {
    /**
     * User visible settings
     */
    @UserSetting
    SHOW_SEARCH_SUGGESTIONS(KEY_SHOW_SEARCH_SUGGESTIONS, true),
    @UserSetting
    REQUEST_DO_NOT_TRACK(KEY_REQUEST_DO_NOT_TRACK, false),
    @UserSetting
    BLOCK_POPUPS(KEY_BLOCK_POPUPS, true),
    @UserSetting
    ALLOW_THIRD_PARTY_COOKIES(KEY_ALLOW_COOKIES_THIRD_PARTY, true),
    @UserSetting
    ALLOW_COOKIES(KEY_ALLOW_COOKIES, true),
    @UserSetting
    ALLOW_SAVING_PASSWORDS(KEY_ALLOW_SAVING_PASSWORDS, true),
    @UserSetting
    ALLOW_AUTOFILL(KEY_ALLOW_AUTOFILL, true),
    /**
     * USE_DESKTOP_SITE, USE_PREDICTIVE_TEXT and SWIPE_TO_NAVIGATE are user settings with no entry
     * in SettingResources, so its getResources returns null for them.
     */
    @UserSetting
    USE_DESKTOP_SITE(KEY_USE_DESKTOP_SITE, false),
    @UserSetting
    USE_PREDICTIVE_TEXT(KEY_USE_PREDICTIVE_TEXT, false),
    @UserSetting
    SWIPE_TO_NAVIGATE(KEY_SWIPE_TO_NAVIGATE , false),
    @UserSetting
    ALLOW_MOSTVISITED(KEY_ALLOW_MOSTVISITED, true),
    @UserSetting
    ALLOW_FAVORITES(KEY_ALLOW_FAVORITES, true),

    /**
     * Settings not directly set by the user via the settings menu ui, but defined
     * in sharedprefs for set/get, storage, or internal purposes.
     */
    @InternalSetting
    END_POINT_SEARCH(KEY_END_POINT_SEARCH, NtentBaseApplication.getAppContext().getString(R.string.ntent_default_search_url)),
    /**
     * These endpoint defaults call getString while the enum class initializes; if that call
     * throws, initialization of the whole enum fails, and no constant, user settings included, can
     * be used afterwards.
     */
    @InternalSetting
    END_POINT_ASGS(KEY_END_POINT_ASGS, NtentBaseApplication.getAppContext().getString(R.string.ntent_asgs)),
    @InternalSetting
    END_POINT_SUB_ID(KEY_END_POINT_SUB_ID, NtentBaseApplication.getAppContext().getString(R.string.ntent_sub_id)),
    @InternalSetting
    END_POINT_ANALYTICS(KEY_END_POINT_ANALYTICS, NtentBaseApplication.getAppContext().getString(R.string.ntent_analytics)),
    @InternalSetting
    END_POINT_MEDIA_FEED_URL(KEY_END_POINT_MEDIA_FEED_URL,
            NtentBaseApplication.getAppContext().getString(R.string.ntent_media_feed_url)),
    @InternalSetting
    END_POINT_MEDIA_FEED_SUBDIR(KEY_END_POINT_MEDIA_FEED_SUBDIR,
            NtentBaseApplication.getAppContext().getString(R.string.ntent_media_feed_subdir)),
    @InternalSetting
    END_POINT_CARRIER_ID(
            KEY_END_POINT_CARRIER_ID,
            NtentBaseApplication.getAppContext().getString(R.string.ntent_carrierid)),
    /**
     * The homepage and new tab defaults go through a NativepageSchemeMapper in the three-argument
     * constructor, so defaultValue holds the mapped string, not the raw resource text.
     */
    @InternalSetting
    END_POINT_HOMEPAGE(KEY_END_POINT_HOMEPAGE,
            NtentBaseApplication.getAppContext().getString(R.string.ntent_default_homepage_url),
            new NativepageSchemeMapper()),
    @InternalSetting
    END_POINT_NEW_TAB(KEY_END_POINT_NEW_TAB,
            NtentBaseApplication.getAppContext().getString(R.string.ntent_default_new_tab),
            new NativepageSchemeMapper()),
    @InternalSetting
    END_POINT_QUERY_PARAM(
            KEY_END_POINT_QUERYPARAMS,
            NtentBaseApplication.getAppContext().getString(R.string.ntent_default_queryparameter)),
    @InternalSetting
    END_POINT_FEEDBACK_EMAIL(SettingsConstants.KEY_FEEDBACK_EMAIL,
            NtentBaseApplication.getAppContext().getString(R.string.ntent_feedback_email)),
    /**
     * Read as a Java regular expression, "a^" can match no input, because ^ cannot match right
     * after a consumed a; used as a pattern, the default matches nothing until another value is
     * stored.
     */
    @InternalSetting
    GUID_HEADER_REGEX(KEY_GUID_HEADER_REGEX, "a^"),
    /**
     * The l suffix makes these time defaults Long objects; TOC_LAST_ACCEPT_TIME starts at -1 while
     * TOC_LAST_UPDATED_TIME starts at 0.
     */
    @InternalSetting
    TOC_LAST_ACCEPT_TIME(KEY_TOC_LAST_ACCEPT_TIME, -1l),
    @InternalSetting
    TOC_LAST_UPDATED_TIME(KEY_TOC_LAST_UPDATE_TIME, 0l),
    @InternalSetting
    DEFAULT_BROWSER(KEY_DEFAULT_BROWSER, ""),
    @InternalSetting
    PERMISSION_AUDIO(KEY_PERMISSION_AUDIO, true),
    @InternalSetting
    PERMISSION_LOCATION_REQUEST_TIME(KEY_PERMISSION_LOCATION_REQUEST_TIME, 0l),
    @InternalSetting
    LAST_ACTIVITY_NAME(SettingsConstants.KEY_LAST_ACTIVITY_NAME, ""),
    @InternalSetting
    IS_APP_RESUMED(KEY_IS_APP_RESUME, true),
    @InternalSetting
    IS_APP_RESUMED_TIME(KEY_IS_APP_RESUME_TIME, 0l),
    @InternalSetting
    ACTIVITY_FOREGROUND_TIME(SettingsConstants.ACTIVITY_FOREGROUND_TIME, 0l),
    @InternalSetting
    APP_FOREGROUND_TIME(SettingsConstants.APP_FOREGROUND_TIME, 0l),
    /**
     * END_POINT_PRODUCTION is the only constant that carries QASetting as well as InternalSetting,
     * so a reflective check finds it in both groups; its default 0 is boxed as an Integer, not a
     * Long.
     */
    @QASetting
    @InternalSetting
    END_POINT_PRODUCTION(KEY_END_POINT_PRODUCTION, 0),
    /**
     * END_POINT_LOCAL defaults to SettingsConstants.LOCAL_KZ, not LOCAL_US.
     */
    @InternalSetting
    END_POINT_LOCAL(KEY_END_POINT_LOCAL,
            SettingsConstants.LOCAL_KZ),
    @InternalSetting
    ONBOARDING_SHOWN(KEY_ONBOARDING_SHOWN, false),
    @InternalSetting
    OVERLAY_CURRENT_SESSION_ID(KEY_OVERLAY_CURRENT_SESSION_ID, ""),
    /**
     * A plain 0 makes OVERLAY_SESSION_COUNT and DEFAULT_CHOOSER_SHOWN_COUNT default to Integer,
     * unlike the 0l time fields, which are Long; a cast on defaultValue must match the literal's
     * type.
     */
    @InternalSetting
    OVERLAY_SESSION_COUNT(KEY_OVERLAY_SESSION_COUNT, 0),
    @InternalSetting
    MOST_VISITED_LAST_TITLE(SettingsConstants.MOST_VISITED_LAST_TITLE, ""),
    @InternalSetting
    DID_START_PAGE_LOAD(SettingsConstants.DID_START_PAGE_LOAD, false),
    /**
     * The f suffix stores the easter egg coordinates as Float, whereas LOCATION_LONGITUDE and
     * LOCATION_LATITUDE below keep theirs as the String "0".
     */
    @InternalSetting
    EASTER_EGG_LAT(KEY_EASTER_EGG_LAT, 0f),
    @InternalSetting
    EASTER_EGG_LON(KEY_EASTER_EGG_LON, 0f),
    @InternalSetting
    CONFIG_SETTINGS_FETCHED(KEY_CONFIG_FETCHED, false),
    @InternalSetting
    CONFIG_SUGGESTIONS_MARKET(KEY_SUGGESTIONS_MARKET, ""),
    @InternalSetting
    CONFIG_HOMEPAGE_LOGO_IMAGE_ENDPOINT(KEY_DYNAMIC_HOMEPAGE, ""),
    @InternalSetting
    CONFIG_HOMEPAGE_LOGO_IMAGE_HREF(KEY_DYNAMIC_HOMEPAGE_HREF, ""),
    @InternalSetting
    ANALYTICS_SESSION_TIMER(KEY_ANALYTICS_SESSION, 300000l),
    @InternalSetting
    RESET_SESSION_COUNT(KEY_RESET_SESSION_COUNT, true),
    @InternalSetting
    LOCATION_PERMISSION_DENIED(SettingsConstants.LOCATION_PERMISSION_DENIED, true),
    @InternalSetting
    LOCATION_LONGITUDE(SettingsConstants.LOCATION_LONGITUDE, "0"),
    @InternalSetting
    LOCATION_LATITUDE(SettingsConstants.LOCATION_LATITUDE, "0"),
    @InternalSetting
    LAST_CRASH_STACK_TRACE(KEY_LAST_CRASH_STACK_TRACE, ""),
    @InternalSetting
    LAST_LOCATION_UPDATE(KEY_LAST_LOCATION_UPDATE, 0l),
    @InternalSetting
    APP_LAUNCH(KEY_APP_LAUNCH, false),
    @InternalSetting
    DEFAULT_CHOOSER_SHOWN_COUNT(KEY_DEFAULT_CHOOSER_SHOWN_COUNT, 0),
    /**
     * This default is a literal string, not a resource, so unlike the other endpoints it does not
     * depend on the application context.
     */
    @InternalSetting
    END_POINT_ACHIEVEMENTS(KEY_END_POINT_ACHIEVEMENTS, "http://api.vendor.example/engine/bonus/v1/status"),
    @InternalSetting
    END_POINT_REFERRER(KEY_END_POINT_REFERRER, ""),
    @InternalSetting
    ACHIEVEMENTS_AS_OF_TIME(KEY_ACHIEVEMENTS_AS_OF_TIME, 0l),
    @InternalSetting
    ACHIEVEMENTS_LAST_SYNC_TIME(KEY_ACHIEVEMENTS_LAST_SYNC_TIME, 0l),
    @InternalSetting
    ACHIEVEMENTS_DEFAULT_LANG(KEY_ACHIEVEMENT_DEFAULT_LANG, "ru"),
    @InternalSetting
    ACHIEVEMENT_INTRO_ACCEPTED(KEY_ACHIEVEMENT_INTRO_ACCEPTED, false),
    @InternalSetting
    BUDDY_APK_IMEI(KEY_BUDDY_APK_IMEI,""),
    @InternalSetting
    VOICE_FIRST_TIME_SHOWCASE_NEVER_SHOWN(KEY_VOICE_FIRST_TIME_SHOWCASE_NEVER_SHOWN, true),
    @InternalSetting
    FAVORITES_BOTTOMBAR_FIRST_TIME_SHOWCASE_NEVER_SHOWN(KEY_FAVORITES_BOTTOMBAR_FIRST_TIME_SHOWCASE_NEVER_SHOWN, true),
    @InternalSetting
    FAVORITES_ACTIVITY_FIRST_TIME_SHOWCASE_NEVER_SHOWN(KEY_FAVORITES_ACTIVITY_FIRST_TIME_SHOWCASE_NEVER_SHOWN, true),
    @InternalSetting
    TRASH_CAN_FIRST_TIME_SHOWCASE_NEVER_SHOWN(KEY_TRASH_CAN_FIRST_TIME_SHOWCASE_NEVER_SHOWN, true),
    @InternalSetting
    MEDIA_FEED_JSON_RESPONSE(KEY_MEDIA_FEED_JSON_RESPONSE,""),
    @InternalSetting
    INITIAL_APP_LAUNCH(KEY_INITIAL_APP_LAUNCH, true),
    /**
     * FIRST_RUN and INITIAL_APP_LAUNCH both default to true but use different keys, so each is
     * stored separately.
     */
    @InternalSetting
    FIRST_RUN(KEY_FIRST_RUN, true);

    /**
     * SetingsMapper is used to map a value, to another value
     *
     * If implemented it is by default used to get the defaultValue of a setting.
     *
     * @param <V> Type of value to map from and to
     */
    public interface SettingsMapper<V> {
        /**
         * Receives the raw default and returns the value the constant keeps; the constructor calls
         * it once per constant, so any work here runs during enum initialization.
         */
        V convertValue(V value);
    }

    /**
     * The enum does not check that keys are distinct, so each new constant needs its own
     * SettingsConstants key.
     */
    public final String key;
    /**
     * Declared as Object so one enum can hold Boolean, String, Integer, Long and Float defaults;
     * callers must cast to the type the constant's literal produced.
     */
    public final Object defaultValue;

    SettingDefinition(String key, Object defaultValue) {
        // Passes a null mapper, which the three-argument constructor takes to mean the default is
        // stored unchanged.
        this(key,defaultValue,null);
    }

    /**
     * The raw SettingsMapper type lets any mapper take the Object default without a cast, so
     * convertValue is an unchecked call.
     */
    SettingDefinition(String key, Object defaultValue, SettingsMapper mapper) {
        this.key = key;
        // Mapping happens only here, so the final defaultValue is never recomputed; a string read
        // at initialization stays for as long as the enum class stays loaded.
        if(mapper != null) {
            this.defaultValue = mapper.convertValue(defaultValue);
        } else {
            this.defaultValue = defaultValue;
        }
    }


    /**
     * Annotation ensuring that a setting is a user setting
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public static @interface UserSetting {
    }

    /**
     * Annotation ensuring that a setting is an internal setting, and not available in the
     * Settings Menu
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public static @interface InternalSetting {
    }

    /**
     * Annotation ensuring that a setting is a qa setting
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public static @interface QASetting {
    }
}

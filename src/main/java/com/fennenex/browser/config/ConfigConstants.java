package com.fennenex.browser.config;

import android.content.Context;

import com.fennenex.browser.R;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.utils.ApplicationHelper;
import com.fennenex.browser.utils.StrUtil;

import java.util.Locale;

public class ConfigConstants {
    private static String ENVIRONMENT_QA = "qa";
    private static String ENVIRONMENT_STAGING = "stg";
    private static String ENVIRONMENT_PRODUCTION = "prd";
    private static String ENVIRONMENT_QA_TR = "qa2";

    private static String LOCALE_US = "us";

    static String CONFIG_ENDPOINT = "https://api.config.example/settings/%s/%s";

    /**
     * ConfigManager.changeEndpoint lowercases the incoming URL before comparing it with these
     * constants. The search ones must match exactly, while CUSTOM_URL only has to appear somewhere
     * in the URL.
     */
    static String KZ_ENDPOINT = "settings://set-search=kz";
    static String US_ENDPOINT = "settings://set-search=us";
    static String HT_ENDPOINT = "settings://set-search=ht";
    static String CUSTOM_URL = "settings://set-location";

    //HTTP endpoint keys
    static String JSON_KEY_SEARCH = "search";
    /**
     * Top-level keys of the config JSON object, read one by one by ConfigManager.fetchEndpoints.
     */
    static String JSON_KEY_ASGS = "asgs";
    static String JSON_KEY_SUB_ID = "subid";
    static String JSON_KEY_ANALYTICS = "analytics";
    static String JSON_KEY_MEDIA_FEED_URL = "media-feed-url";
    static String JSON_KEY_MEDIA_FEED_SUBDIR = "media-feed-subdir";
    static String JSON_KEY_CARRIER_ID = "carrierid";
    static String JSON_KEY_HOMEPAGE = "homepage";
    static String JSON_KEY_BID_REGEX = "bid-regex";
    static String JSON_KEY_BID_BONUS = "bonus";
    static String JSON_KEY_QUERY_PARAM = "queryparameter";
    static String JSON_KEY_FEEDBACK_EMAIL = "feedback-email";
    static String JSON_KEY_SUGGESTIONS_MARKET = "market";
    static String JSON_KEY_HOMEPAGE_LOGO = "homepage-logo";
    
    //HTTP endpoint keys (homepage-logo)
    public static final String JSON_KEY_MDPI = "m";
    /**
     * fetchEndpoints picks one of these keys from the screen densityDpi to choose the logo image
     * URL.
     */
    public static final String JSON_KEY_HDPI = "h";
    public static final String JSON_KEY_XHDPI = "x";
    public static final String JSON_KEY_XXHDPI = "xx";

    public static final String JSON_KEY_HREF = "href";


    /**
     * The homepage-logo object holds one image URL per density key
     * (m, h, x, xx) and the link target under href.
     */
    
    public static final int PRODUCTION_ENDPOINT = 0;
    /**
     * These are the values stored in the END_POINT_PRODUCTION setting. getEnvironment maps 1 to
     * "stg", 2 to "qa" and 3 to "qa2", and any other value to "prd".
     */
    public static final int STAGING_ENDPOINT = 1;
    public static final int QA_ENDPOINT = 2;
    public static final int QA_TR_ENDPOINT = 3;

    static String getEndpointUrl(Context context) {
        // getIdentifier returns 0 when the app package has no resource with that name, so each id
        // is checked before getString is called.
        int resId1 = context.getResources().getIdentifier("config_endpoint_prod", "string", context.getPackageName());
        int resId2 = context.getResources().getIdentifier("config_endpoint_stg", "string", context.getPackageName());
        int resId3 = context.getResources().getIdentifier("config_endpoint_qa", "string", context.getPackageName());

        String endPoint = null;
        // QA_TR_ENDPOINT and any unmatched value have no case here, so endPoint stays null and the
        // default resource below is used.
        switch (getEnvironmentInt()) { 
            case PRODUCTION_ENDPOINT: {
                if (resId1 != 0) {
                    endPoint = context.getString(resId1);
                }
                break;
            }
            case STAGING_ENDPOINT: {
                if (resId2 != 0) {
                    endPoint = context.getString(resId2);
                }
                break;
            }
            case QA_ENDPOINT: {
                if (resId3 != 0) {
                    endPoint = context.getString(resId3);
                }
                break;
            }
        }
        
        // When no resource for the current environment gave a value, the shared config_endpoint
        // resource is the base.
        if (StrUtil.safeEmpty(endPoint)){
            endPoint = context.getString(R.string.config_endpoint);
        }
        // Locale.ENGLISH keeps the formatting independent of the device locale. For example, base
        // "B" with setting 1 and locale "us" gives "B/stg/us".
        return String.format(Locale.ENGLISH, endPoint + "/%s/%s", getEnvironment(), getLocale());
    }

    private static int getEnvironmentInt() {
        // This reads the same setting that getEnvironment reads, so one value decides both the
        // base resource and the environment segment.
        return SettingsManager.getInstance().readInt(SettingDefinition.END_POINT_PRODUCTION);
    }

    private static String getEnvironment() {
        String currentEnvironment = ENVIRONMENT_PRODUCTION;

        // The setting is read again for each comparison. A value outside 1–3 leaves the default
        // "prd".
        if (SettingsManager.getInstance().readInt(SettingDefinition.END_POINT_PRODUCTION) == QA_ENDPOINT) {
            currentEnvironment = ENVIRONMENT_QA;
        } else if (SettingsManager.getInstance().readInt(SettingDefinition.END_POINT_PRODUCTION) == STAGING_ENDPOINT) {
            currentEnvironment = ENVIRONMENT_STAGING;
        }  else if (SettingsManager.getInstance().readInt(SettingDefinition.END_POINT_PRODUCTION) == QA_TR_ENDPOINT) {
            currentEnvironment = ENVIRONMENT_QA_TR;
        }
        return currentEnvironment;
    }

    private static String getLocale() {
        // The locale segment defaults to the ntent_config_locale resource.
        String currentLocale = ApplicationHelper.getBaseApplication().
                getString(R.string.ntent_config_locale);

        // Only the exact lowercase value "us" overrides the resource. The "kz" value that
        // changeEndpoint stores leaves the resource locale in place.
        if (SettingsManager.getInstance().readString(SettingDefinition.END_POINT_LOCAL).equals("us")) {
            currentLocale = LOCALE_US;
        }
        return currentLocale;
    }
}

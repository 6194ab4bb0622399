package com.fennenex.browser.config;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.UrlQuerySanitizer;

import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.features.balancecheck.MSISDNHelper;
import com.fennenex.browser.http.HttpManager;
import com.fennenex.browser.http.SimpleRequestListener;
import com.fennenex.browser.settings.Setting;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.settings.mapper.NativepageSchemeMapper;
import com.fennenex.browser.tab.javascript.JavascriptRegistry;
import com.fennenex.browser.utils.ApptimizeUtils;
import com.fennenex.browser.utils.GlobalUtils;
import com.fennenex.browser.utils.VersionUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static com.fennenex.browser.config.ConfigConstants.*;

/**
 * Class responsible for updating settings from the remote config endpoint at application runtime
 */
public class ConfigManager {
    public static String GUID_HEADER_BID = "X-BID";

    /**
     * This is the context from the first getInstance call. The instance is static, so contexts
     * passed in later calls are ignored.
     */
    Context context;
    /**
     * Six hours in milliseconds is 21,600,000.
     */
    private static final long CONFIG_SERVICE_REPEAT_TIME = TimeUnit.MILLISECONDS.convert(6,
            TimeUnit.HOURS);
    private static ConfigManager manager;


    /**
     * The instance is created lazily on the first call and kept in a static field for the life of
     * the process.
     */
    public static ConfigManager getInstance(Context context) {
        if (manager == null) {
            manager = new ConfigManager(context);
        }

        return manager;
    }

    private ConfigManager(Context context) {
        this.context = context;
    }
    
    public void startConfigService() {
        // ConfigService.onStartCommand calls fetchEndpoints with itself as the service, so it
        // stops once the response or error has been handled.
        Intent startIntent = new Intent(context, ConfigService.class);
        context.startService(startIntent);
    }
    
    public void queueConfigService() {
        Intent startIntent = new Intent(context, ConfigService.class);
        // A fixed request code of 1 with FLAG_UPDATE_CURRENT makes repeated calls produce the same
        // PendingIntent. Scheduling with it replaces the earlier alarm instead of adding a second
        // one.
        PendingIntent pendingIntent = PendingIntent.getService(context, 1, startIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        //Setup alarm for future time requests
        alarmMgr.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(), CONFIG_SERVICE_REPEAT_TIME, pendingIntent);
    }

    public boolean changeEndpoint(String url) {
        boolean handled = true;
        // The density is passed on so that fetchEndpoints can pick the logo image for this screen.
        int dpi = context.getResources().getDisplayMetrics().densityDpi;

        if (url.toLowerCase(Locale.ENGLISH).equals(ConfigConstants.US_ENDPOINT)) {
            SettingsManager.getInstance().getSetting(SettingDefinition.END_POINT_LOCAL).set("us");
            // With a null service nothing is stopped after the response. The locale just set is
            // used because getEndpointUrl reads it when the request is built.
            fetchEndpoints(null, dpi);

        } else if (url.toLowerCase(Locale.ENGLISH).equals(ConfigConstants.KZ_ENDPOINT)) {
            SettingsManager.getInstance().getSetting(SettingDefinition.END_POINT_LOCAL).set("kz");
            fetchEndpoints(null, dpi);

        } else if (url.toLowerCase(Locale.ENGLISH).contains(ConfigConstants.CUSTOM_URL)) {

            try {
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
                // Allowing unregistered parameters keeps default, lat and lng without registering
                // each one with the sanitizer.
                sanitizer.setAllowUnregisteredParamaters(true);
                sanitizer.parseUrl(url);

                if (sanitizer.hasParameter("default") &&
                        sanitizer.getValue("default")
                                .toLowerCase(Locale.ENGLISH).equals("true")) {
                    SettingsManager.getInstance().getSetting(SettingDefinition.EASTER_EGG_LAT).set(0f);
                    SettingsManager.getInstance().getSetting(SettingDefinition.EASTER_EGG_LON).set(0f);
                } else if (sanitizer.hasParameter("lat") && sanitizer.hasParameter("lng")) {
                    // Both lat and lng must be present. If only one is given, both settings keep
                    // their previous values.
                    String latString = sanitizer.getValue("lat");
                    String lngString = sanitizer.getValue("lng");

                    // Float.valueOf throws on non-numeric text, and the exception is caught below.
                    // If lat parses but lng does not, the new lat is already stored while lon
                    // keeps its old value.
                    SettingsManager.getInstance().getSetting(SettingDefinition.EASTER_EGG_LAT).set(Float.valueOf(latString));
                    SettingsManager.getInstance().getSetting(SettingDefinition.EASTER_EGG_LON).set(Float.valueOf(lngString));
                }
            } catch (Exception e) { }
        } else {
            // Any other URL is not handled here.
            handled = false;
        }
        
        return handled;
    }

    public void fetchEndpoints(final ConfigService service, int dpi) {
        // Maps densityDpi to a logo key: 0 gives "x", up to 160 gives "m", up to 240 gives "h", up
        // to 320 gives "x", and anything above gives "xx". For example, 213 gives "h" and 480
        // gives "xx".
        final String xhdpi;
        if (dpi == 0) {
            xhdpi = JSON_KEY_XHDPI;
        } else if (dpi <= 160) {
            xhdpi = JSON_KEY_MDPI;
        } else if (dpi <= 240) {
            xhdpi = JSON_KEY_HDPI;
        } else if (dpi <= 320) {
            xhdpi = JSON_KEY_XHDPI;
        } else {
            xhdpi = JSON_KEY_XXHDPI;
        }
        // These variables are registered with an empty default before the request, so the response
        // handler can read them. An empty value means no override.
        ApptimizeUtils.createApptimizeDynamicVariable(JSON_KEY_SEARCH, ApptimizeUtils.apptimizeEndpointConfigVarMap, "");
        ApptimizeUtils.createApptimizeDynamicVariable(JSON_KEY_ASGS, ApptimizeUtils.apptimizeEndpointConfigVarMap, "");
        ApptimizeUtils.createApptimizeDynamicVariable(JSON_KEY_SUB_ID, ApptimizeUtils.apptimizeEndpointConfigVarMap, "");
        ApptimizeUtils.createApptimizeDynamicVariable(JSON_KEY_QUERY_PARAM, ApptimizeUtils.apptimizeEndpointConfigVarMap, "");
        ApptimizeUtils.createApptimizeDynamicVariable(JSON_KEY_MEDIA_FEED_SUBDIR, ApptimizeUtils.apptimizeEndpointConfigVarMap, "");


        // The URL is built at call time from the current environment and locale settings.
        String url = ConfigConstants.getEndpointUrl(context);
        HttpManager.getInstance().getJSON(url,
                new SimpleRequestListener() {
                    @Override
                    public void onError(String errorMessage, int statusCode) {
                        // Transport errors record a failure event only. No setting changes.
                        sendConfigAnalyticError(errorMessage, statusCode);
                        if (service != null) {
                            service.stopSelf();
                        }
                    }

                    @Override
                    public void onResponse(String response, int statusCode) {
                        
                        // A non-200 status logs the response body as the failure message and
                        // applies nothing.
                        if (statusCode != 200){
                            sendConfigAnalyticError(response, statusCode);
                            if (service != null) {
                                service.stopSelf();
                            }
                        }else{

                        // Collects the messages of keys that failed to apply. The text is sent
                        // with the success event below.
                        StringBuilder errorMessageTemp = new StringBuilder();
                        JSONObject jsonObject;
                        // Overrides are trimmed, so a whitespace-only override counts as none.
                        String searchOverride = ApptimizeUtils.getApptimizeStringFeedVariable(JSON_KEY_SEARCH, ApptimizeUtils.apptimizeEndpointConfigVarMap).trim();
                        String asgsOverride = ApptimizeUtils.getApptimizeStringFeedVariable(JSON_KEY_ASGS, ApptimizeUtils.apptimizeEndpointConfigVarMap).trim();
                        String subidOverride = ApptimizeUtils.getApptimizeStringFeedVariable(JSON_KEY_SUB_ID, ApptimizeUtils.apptimizeEndpointConfigVarMap).trim();
                        String queryParamOverride = ApptimizeUtils.getApptimizeStringFeedVariable(JSON_KEY_QUERY_PARAM, ApptimizeUtils.apptimizeEndpointConfigVarMap).trim();
                        String mediaFeedSubdirOverride = ApptimizeUtils.getApptimizeStringFeedVariable(JSON_KEY_MEDIA_FEED_SUBDIR, ApptimizeUtils.apptimizeEndpointConfigVarMap).trim();

                        try {
                            // If the body is not a JSON object, the outer catch records the parse
                            // message and every setting keeps its previous value.
                            jsonObject = new JSONObject(response);
                            try {
                                // For this key and the other override keys, a value is chosen in
                                // order: a non-empty override first, then the config value, then
                                // the built-in resource. For example, with an empty override and
                                // an empty config value, ntent_default_search_url is stored.
                                String searchValue = GlobalUtils.castJsonObjectToString(GlobalUtils.jsonObjectNullCheck(jsonObject, JSON_KEY_SEARCH));
                                Setting searchSetting = SettingsManager.getInstance().getSetting(SettingDefinition.END_POINT_SEARCH);

                                if (searchOverride.isEmpty()) {
                                    if (searchValue.isEmpty()) {
                                        searchValue = context.getResources().getString(R.string.ntent_default_search_url);
                                    }                                    
                                } else {                                    
                                    searchValue = searchOverride;
                                }
                                searchSetting.set(searchValue);
                            } catch(Exception e){ e.printStackTrace(); }

                            try {
                                String asgsValue = GlobalUtils.castJsonObjectToString(GlobalUtils.jsonObjectNullCheck(jsonObject, JSON_KEY_ASGS));
                                Setting asgsSetting = SettingsManager.getInstance().getSetting(SettingDefinition.END_POINT_ASGS);

                                if (asgsOverride.isEmpty()) {
                                    if (asgsValue.isEmpty()) {
                                        asgsValue = context.getResources().getString(R.string.ntent_asgs);
                                    }
                                } else {
                                    asgsValue = asgsOverride;
                                }
                                asgsSetting.set(asgsValue);
                            } catch(Exception e){ e.printStackTrace(); }

                            try {
                                String subidValue = GlobalUtils.castJsonObjectToString(GlobalUtils.jsonObjectNullCheck(jsonObject, JSON_KEY_SUB_ID));
                                Setting subILdSetting = SettingsManager.getInstance().getSetting(SettingDefinition.END_POINT_SUB_ID);

                                if (subidOverride.isEmpty()) {
                                    if (subidValue.isEmpty()) {
                                        subidValue = context.getResources().getString(R.string.ntent_sub_id);
                                    }
                                } else {
                                    subidValue = subidOverride;
                                }
                                subILdSetting.set(subidValue);
                            } catch(Exception e){ e.printStackTrace(); }

                            try {
                                // The raw value is stored with no fallback. A missing key throws
                                // JSONException, which keeps the old value and, unlike most keys,
                                // adds nothing to the error text. The same holds for
                                // media-feed-url and feedback-email.
                                SettingsManager.getInstance().getSetting(SettingDefinition.END_POINT_ANALYTICS).
                                        set(jsonObject.get(JSON_KEY_ANALYTICS));
                            } catch (JSONException e) { e.printStackTrace(); }


                            try {
                                SettingsManager.getInstance().getSetting(SettingDefinition.END_POINT_MEDIA_FEED_URL).
                                        set(jsonObject.get(JSON_KEY_MEDIA_FEED_URL));
                            } catch (JSONException e) { e.printStackTrace(); }

                            try {
                                String mediaSudirValue = GlobalUtils.castJsonObjectToString(GlobalUtils.jsonObjectNullCheck(jsonObject, JSON_KEY_MEDIA_FEED_SUBDIR));
                                Setting mediaSubdirSetting = SettingsManager.getInstance().getSetting(SettingDefinition.END_POINT_MEDIA_FEED_SUBDIR);

                                if (mediaFeedSubdirOverride.isEmpty()) {
                                    if (mediaSudirValue.isEmpty()) {
                                        mediaSudirValue = context.getResources().getString(R.string.ntent_media_feed_subdir);
                                    }
                                } else {
                                    mediaSudirValue = mediaFeedSubdirOverride;
                                }
                                mediaSubdirSetting.set(mediaSudirValue);
                            } catch(Exception e){ e.printStackTrace(); }

                                
                            try {
                                // The MSISDN check runs only after the carrier id has been stored.
                                // A missing carrierid skips the check and adds its message to the
                                // error text.
                                SettingsManager.getInstance().getSetting(SettingDefinition.END_POINT_CARRIER_ID).
                                        set(jsonObject.get(JSON_KEY_CARRIER_ID));
                                
                                MSISDNHelper.checkAndStoreMSISDN(context);
                            } catch (JSONException e) {
                                errorMessageTemp.append(e.getMessage());
                                e.printStackTrace(); }

                            try {
                                // The homepage string is stored only after
                                // NativepageSchemeMapper.convertValue has converted it.
                                NativepageSchemeMapper nativepageSchemeMapper = new NativepageSchemeMapper();
                                SettingsManager.getInstance().getSetting(SettingDefinition.END_POINT_HOMEPAGE).
                                        set(nativepageSchemeMapper.convertValue(jsonObject.getString(JSON_KEY_HOMEPAGE)));
                            } catch (JSONException e) { e.printStackTrace(); errorMessageTemp.append(e.getMessage());}

                            try {
                                // The bid-regex value is stored as given in GUID_HEADER_REGEX.
                                SettingsManager.getInstance().getSetting(SettingDefinition.GUID_HEADER_REGEX).
                                        set(jsonObject.get(JSON_KEY_BID_REGEX));
                            } catch (JSONException e) { e.printStackTrace(); errorMessageTemp.append(e.getMessage());}

                            try {
                                // The bonus key is stored in the END_POINT_ACHIEVEMENTS setting.
                                SettingsManager.getInstance().getSetting(SettingDefinition.END_POINT_ACHIEVEMENTS).
                                        set(jsonObject.get(JSON_KEY_BID_BONUS));
                            } catch (JSONException e) { e.printStackTrace(); errorMessageTemp.append(e.getMessage());}

                            try {
                                String queryParamValue = GlobalUtils.castJsonObjectToString(GlobalUtils.jsonObjectNullCheck(jsonObject, JSON_KEY_QUERY_PARAM));
                                Setting querySetting = SettingsManager.getInstance().getSetting(SettingDefinition.END_POINT_QUERY_PARAM);

                                if (queryParamOverride.isEmpty()) {
                                    if (queryParamValue.isEmpty()) {
                                        queryParamValue = context.getResources().getString(R.string.ntent_default_queryparameter);
                                    }
                                } else {
                                    queryParamValue = queryParamOverride;
                                }
                                querySetting.set(queryParamValue);
                            } catch (Exception e) {
                                // Unlike the other override keys, a failure here resets the query
                                // parameter to the resource default instead of keeping the
                                // previous value.
                                SettingsManager.getInstance().getSetting(SettingDefinition.END_POINT_QUERY_PARAM).
                                        set(context.getResources().getString(R.string.ntent_default_queryparameter));
                                e.printStackTrace(); errorMessageTemp.append(e.getMessage());
                            }

                            try {
                                SettingsManager.getInstance().getSetting(SettingDefinition.CONFIG_SUGGESTIONS_MARKET).
                                        set(jsonObject.get(JSON_KEY_SUGGESTIONS_MARKET));
                            } catch (JSONException e) { e.printStackTrace(); errorMessageTemp.append(e.getMessage());}

                            try {
                                SettingsManager.getInstance().getSetting(SettingDefinition.END_POINT_FEEDBACK_EMAIL).
                                        set(jsonObject.get(JSON_KEY_FEEDBACK_EMAIL));
                            } catch (JSONException e) { e.printStackTrace(); }

                            try {
                                // getString returns a nested object in its text form, and it is
                                // parsed again here. Both a nested object and a string holding
                                // JSON therefore work.
                                JSONObject jsonObject_image = new JSONObject(jsonObject.getString(JSON_KEY_HOMEPAGE_LOGO));

                                try{
                                    // Uses the density key chosen from dpi above. If that density
                                    // is missing, the image is cleared while href is still read
                                    // separately.
                                    SettingsManager.getInstance().getSetting(SettingDefinition.CONFIG_HOMEPAGE_LOGO_IMAGE_ENDPOINT).
                                            set(jsonObject_image.getString(xhdpi));

                                }
                                catch (JSONException e) {
                                    SettingsManager.getInstance().getSetting(SettingDefinition.CONFIG_HOMEPAGE_LOGO_IMAGE_ENDPOINT).
                                            set(null);
                                }

                                try{
                                    SettingsManager.getInstance().getSetting(SettingDefinition.CONFIG_HOMEPAGE_LOGO_IMAGE_HREF).
                                            set(jsonObject_image.getString(JSON_KEY_HREF));
                                }
                                catch (JSONException e)
                                {
                                    SettingsManager.getInstance().getSetting(SettingDefinition.CONFIG_HOMEPAGE_LOGO_IMAGE_HREF).
                                            set(null);
                                }

                            } catch (JSONException e) { 
                                // If homepage-logo is missing or cannot be parsed, both logo
                                // settings are cleared, so no image or link from an earlier config
                                // stays behind.
                                SettingsManager.getInstance().getSetting(SettingDefinition.CONFIG_HOMEPAGE_LOGO_IMAGE_ENDPOINT).
                                        set(null);
                                SettingsManager.getInstance().getSetting(SettingDefinition.CONFIG_HOMEPAGE_LOGO_IMAGE_HREF).
                                        set(null);
                                e.printStackTrace(); 
                            }

                            // Runs only when the body parsed as JSON, after every key has been
                            // applied.
                            JavascriptRegistry.updatePattern();

                        } catch (JSONException e) {
                            errorMessageTemp.append(e.getMessage());
                            e.printStackTrace();
                        } finally {
                            // The finally block runs even when parsing fails. Any 200 response
                            // therefore reaches the one-time success event and stops the service.
                            sendConfigAnalyticSuccess(errorMessageTemp.toString());
                            //Stop Service
                            if (service != null) {
                                service.stopSelf();
                            }
                        }

                    }                        
                    }
                });
    }
    

    /**
     * Records a failure test event with the status code as text. It is used both for transport
     * errors and for non-200 responses.
     */
    final void sendConfigAnalyticError(String errorMessage, int statusCode){
        AnalyticsModel properties = Analytics.EVENT_NTENT_CONFIG_SETTINGS_FAILED.createEvent(String.valueOf(statusCode), errorMessage);
        DbManager.getAnalyticsManager().addTestEvent(properties);
    }

    /**
     * The completed event is sent only while CONFIG_SETTINGS_FETCHED is false. The flag is then
     * set true, even when errorMessage holds failures, so later fetches send nothing.
     */
    final void sendConfigAnalyticSuccess(String errorMessage){
        //Send Analytics: Only Update if this has not been initialized before;
        boolean hasFetchedSettings = SettingsManager.getInstance().readBoolean(SettingDefinition.CONFIG_SETTINGS_FETCHED);
        if (!hasFetchedSettings){
            AnalyticsModel properties = Analytics.EVENT_NTENT_CONFIG_SETTINGS_COMPLETED.createEvent(errorMessage);
            DbManager.getAnalyticsManager().addTestEvent(properties);
            SettingsManager.getInstance().getSetting(SettingDefinition.CONFIG_SETTINGS_FETCHED).set(true);
        }
    }

    /**
     * True for either a debug build or a developer build.
     */
    public boolean getIsDebuggable(){ return VersionUtils.isDebugBuild() || VersionUtils.isDeveloperBuild() ; }

}

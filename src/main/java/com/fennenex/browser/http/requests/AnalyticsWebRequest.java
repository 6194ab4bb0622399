/*
 * Serializes a batch of analytics events, together with session, device, carrier and experiment
 * fields, into one JSON object and POSTs it to the analytics endpoint read from settings. The
 * constructor only stores values, and execute does all the work on the calling thread. It first
 * collects current experiment enrolments, then calls getTimestamp so mCurrentTime and
 * mUtcOffsetMinutes are set before the batch fields read them. Last, it sends the object through
 * httpPost, inherited from BaseWebContext.
 */
package com.fennenex.browser.http.requests;

import com.apptimize.Apptimize;
import com.apptimize.ApptimizeTestInfo;
import com.fennenex.browser.NtentBaseApplication;
import com.fennenex.browser.analytics.AnalyticsEvent;
import com.fennenex.browser.config.ConfigManager;
import com.fennenex.browser.http.BaseWebContext;
import com.fennenex.browser.http.BaseWebResponse;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.utils.AnalyticsUtils;
import com.fennenex.browser.utils.StrUtil;
import com.fennenex.browser.utils.VersionUtils;

import java.io.IOException;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsWebRequest extends BaseWebContext {
    private final String TAG = AnalyticsWebRequest.class.getSimpleName();

    /**
     * Set by getTimestamp and null until then, so execute must call getTimestamp before reading
     * it.
     */
    private GregorianCalendar mCurrentTime;
    private List<AnalyticsEvent> mEvents;
    private String mUserId;
    private String mPackageName;
    /**
     * Offset from UTC in minutes with the sign flipped, so zones east of UTC come out negative; 0
     * until getTimestamp runs.
     */
    private int mUtcOffsetMinutes = 0;
    private String mSessionId;
    private String mUserAgent;
    private String mDeviceId;
    private String mCarrierID;
    private String mCarrierName;
    private String mDefaultBrowser;
    /**
     * Held as the text "true" or "false", so the JSON carries a string rather than a boolean.
     */
    private String mIsSystemApk;
    private String mImei;

    private final String JSON_KEY_BATCH_DATE = "batchDateUtc";
    private final String JSON_KEY_BATCH_TIME_ZONE = "timeZoneOffset";
    private final String JSON_KEY_OS_LANGUAGE = "osLanguage";
    private final String JSON_KEY_APP_ID = "packageName";
    private final String JSON_KEY_SESSION_ID = "sessionId";
    private final String JSON_KEY_UNIQUE_USER_ID = "uniqueUserId";
    private final String JSON_KEY_USER_ACTIONS = "userActions";
    private final String JSON_ACTION_GROUP_NAME = "ActionGroupName";
    private final String JSON_ACTION_NAME = "ActionName";
    private final String JSON_ACTION_PROPERTIES = "ActionProperties";
    private final String JSON_ACTION_DATE = "ActionDateUtc";
    private final String JSON_CARRIER_ID = "CarrierID";
    private final String JSON_DEVICE_ID = "DeviceID";
    private final String JSON_MAKE = "Make";
    private final String JSON_MODEL = "Model";
    private final String JSON_CARRIER_NAME = "CarrierName";
    private final String JSON_DEFAULT_BROWSER = "defaultBrowser";
    private final String JSON_IS_SYSTEM_APK = "isSystemApk";
    private final String JSON_APP_VERSION = "BrowserVersion";
    private final String JSON_IMEI = "Imei";
    private final String JSON_KEY_ADVERTISING_ID = "advertisingId";
    private final String JSON_APPTIMIZE = "ApptimizeExperiments";

    public static JSONObject getBody() {
        return null;
    }


    public AnalyticsWebRequest(List<AnalyticsEvent> events, String userId, String packageName, String sessionId, String userAgent, String deviceId, String carrierID, String carrierName, String defaultBrowser, boolean isSystemApk, String imei) {
        super();

        mEvents = events;
        mPackageName = packageName;
        mSessionId = sessionId;
        mUserAgent = userAgent;
        mUserId = userId;
        mDeviceId = deviceId;
        // When safeEmpty flags the ID, "" is stored so CarrierID is still written; org.json's put
        // removes a key whose value is null, which is what happens to the other fields if they
        // arrive null.
        mCarrierID =  StrUtil.safeEmpty(carrierID) ? "" : carrierID;
        mCarrierName = carrierName;
        mDefaultBrowser = defaultBrowser;
        mIsSystemApk = String.valueOf(isSystemApk);
        mImei = imei;
    }

    public void getTimestamp() {
        // UTC offset in minutes, with the sign inverted
        mCurrentTime = new GregorianCalendar();
        // Uses the offset in effect at mCurrentTime, daylight saving included. Sign is flipped:
        // UTC+2 gives -7200000 ms, which becomes -120 minutes.
        mUtcOffsetMinutes = -TimeZone.getDefault().getOffset(mCurrentTime.getTimeInMillis());
        // Milliseconds to minutes; the cast truncates toward zero, so UTC+5:30 (19800000 ms) gives
        // -330 and any leftover seconds are dropped.
        mUtcOffsetMinutes = (int)(mUtcOffsetMinutes / 1000.0 / 60.0);
    }

    /**
     * Runs synchronously on the calling thread; JSON errors are printed and the batch is dropped
     * without retry. An answer other than 2xx throws, so the caller keeps the events.
     */
    public void execute() throws IOException {
        // The array is sent under ApptimizeExperiments even when empty, which is the case when
        // getTestInfo returns null or no tests.
        JSONArray experiments = new JSONArray();
        Map<String, ApptimizeTestInfo> currentTests = Apptimize.getTestInfo();

        if (currentTests != null && !currentTests.isEmpty()) {
            for (ApptimizeTestInfo test : currentTests.values()) {
                JSONObject experiment = new JSONObject();

                // experiments.put comes last, so a test whose fields fail to serialize is left out
                // while the remaining tests are still added.
                try {
                    experiment.put("testId", test.getTestId());
                    experiment.put("variantId", test.getEnrolledVariantId());
                    experiment.put("name", test.getTestName());
                    experiments.put(experiment);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        // Read on every call, so a changed endpoint setting applies to the next upload.
        String endpoint = SettingsManager.getInstance().readString(SettingDefinition.END_POINT_ANALYTICS);
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", mUserAgent);
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept-Encoding", "gzip, deflate");
        headers.put("Access-Control-Allow-Headers", "Content-Type");
        headers.put("Access-Control-Allow-Methods", "GET, POST, PUT, DELETE, OPTIONS");

        JSONObject jsonObj = new JSONObject();
        // Must run before the put calls below, which read mCurrentTime and mUtcOffsetMinutes.
        getTimestamp();

        try {
            // Batch time is sent as epoch milliseconds in string form, and the offset as the
            // minute count from getTimestamp, also as a string.
            jsonObj.put(JSON_KEY_BATCH_DATE, String.valueOf(mCurrentTime.getTimeInMillis()));
            jsonObj.put(JSON_KEY_BATCH_TIME_ZONE, String.valueOf(mUtcOffsetMinutes));
            jsonObj.put(JSON_KEY_OS_LANGUAGE, Locale.getDefault().toString());
            jsonObj.put(JSON_KEY_UNIQUE_USER_ID, mUserId);
            jsonObj.put(JSON_KEY_APP_ID, mPackageName);
            jsonObj.put(JSON_KEY_SESSION_ID, mSessionId);
            jsonObj.put(JSON_CARRIER_ID, mCarrierID);
            jsonObj.put(JSON_DEVICE_ID, mDeviceId);
            jsonObj.put(JSON_MAKE, android.os.Build.MANUFACTURER);
            jsonObj.put(JSON_MODEL, android.os.Build.MODEL);
            jsonObj.put(JSON_CARRIER_NAME, mCarrierName);
            jsonObj.put(JSON_DEFAULT_BROWSER, mDefaultBrowser);
            jsonObj.put(JSON_IS_SYSTEM_APK, mIsSystemApk);
            jsonObj.put(JSON_APP_VERSION, VersionUtils.getVersion());
            jsonObj.put(JSON_IMEI, mImei);
            // The advertising ID is looked up on each upload from the application context.
            jsonObj.put(JSON_KEY_ADVERTISING_ID, AnalyticsUtils.getAdvertisingId(NtentBaseApplication.getAppContext()));
            jsonObj.put(JSON_APPTIMIZE, experiments);

            JSONArray userActions = new JSONArray();
            // One object per event in list order; an empty list still posts the batch with an
            // empty userActions array.
            for (AnalyticsEvent event : mEvents) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(JSON_ACTION_NAME, event.getEventName());
                jsonObject.put(JSON_ACTION_GROUP_NAME, event.getGroupName());
                // Properties are converted by AnalyticsEvent.getJsonFromProperty, and the event
                // time is sent as a string like the batch date.
                jsonObject.put(JSON_ACTION_PROPERTIES, AnalyticsEvent.getJsonFromProperty(event.getProperties()));
                jsonObject.put(JSON_ACTION_DATE, String.valueOf(event.getTimeStamp()));

                userActions.put(jsonObject);
            }

            jsonObj.put(JSON_KEY_USER_ACTIONS, userActions);

            BaseWebResponse response = httpPost(endpoint, jsonObj, headers);
            // Integer division keeps only the status class: 200 and 204 pass, while 301, 404 or
            // 500 throw. This IOException sits outside the JSONException catch, so it reaches the
            // caller.
            if (response.getResponseCode() / 100 != 2) {
                throw new IOException("Analytics upload failed: " + response.getResponseCode() + " " + response.getResponseMessage());
            }
            boolean isDebug = ConfigManager.getInstance(NtentBaseApplication.getAppContext()).getIsDebuggable();

            // The response message is only read in debuggable builds.
            if (isDebug) {
                String message = response.getResponseMessage();
                String code = String.valueOf(response.getResponseCode());
                String msg = "Response message:" + message + " Response code:" + code;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

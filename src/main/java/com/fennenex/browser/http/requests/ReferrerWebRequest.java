/*
 * Sends install referrer data to a partner endpoint and tells the caller whether it was accepted.
 * execute picks the URL from settings or the built-in fallback, appends the encoded utm content,
 * and posts a JSON body that parseJsonObject builds from the utm values, device brand and SDK
 * level. It returns true only when the HTTP status is 200 and the reply's JSON code field is also
 * 200.
 */
package com.fennenex.browser.http.requests;

import com.fennenex.browser.http.BaseWebContext;
import com.fennenex.browser.http.BaseWebResponse;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.utils.StrUtil;

import android.net.Uri;

import org.chromium.base.Log;
import org.json.JSONException;
import org.json.JSONObject;

public class ReferrerWebRequest extends BaseWebContext {

    private final String TAG = getClass().getName();

    /**
     * The fallback URL already ends in the utm_content query key, so only the encoded value is
     * appended.
     */
    private static final String URL = "http://api.partner.example:8080/api/?utm_content=";
    private final String UTM_SOURCE = "utm_source";
    private final String UTM_CONTENT = "utm_content";
    private final String MANUFACTURER = "manufacturer";
    private final String OS = "os";

    private final String utmContent;
    private final String utmSource;


    public ReferrerWebRequest(String utmContent, String utmSource) {
        this.utmContent = utmContent;
        this.utmSource = utmSource;
    }

    public boolean execute() {
        // The END_POINT_REFERRER setting, when set, replaces the partner URL.
        String url = SettingsManager.getInstance().readString(SettingDefinition.END_POINT_REFERRER);
        if (StrUtil.safeEmpty(url)) {
            url = URL;
        }
        // utmContent is appended to the URL percent-encoded, keeping the escapes it already has,
        // and also sent in the body.
        BaseWebResponse webResponse = httpPost(url + Uri.encode(utmContent, "%+"), parseJsonObject(utmSource, utmContent, getManufacturer(), getSDKVersion()));
        // A null response, any status other than 200, an unparsable body, or a missing or
        // non-numeric code all end in false; getInt throws JSONException for the last two cases.
        if (webResponse != null && webResponse.getResponseCode() == 200) {
            try {
                JSONObject reader = new JSONObject(webResponse.getResponseString());
                if (reader.getInt("code") == 200) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return false;

    }

    /**
     * The object exists before the first put, so a JSONException returns it with only the keys
     * written so far instead of null.
     */
    private JSONObject parseJsonObject(String utmSource, String utmContent, String manufacturer, int os) {
        JSONObject jSONObject = null;
        try {
            jSONObject = new JSONObject();
            jSONObject.put(UTM_SOURCE, utmSource);
            jSONObject.put(UTM_CONTENT, utmContent);
            jSONObject.put(MANUFACTURER, manufacturer);
            jSONObject.put(OS, os);
        } catch (JSONException e) {
            Log.e(TAG, "parseJsonObject - JSONException : " + e.getMessage() + " => " + e);
            e.printStackTrace();
        }
        return jSONObject;
    }

    private int getSDKVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    private String getManufacturer() {
        // Build.BRAND is the value sent under the manufacturer key.
        return android.os.Build.BRAND;
    }

}

/*
 * Gives authorized pages the last known device location, as stored in the settings by the
 * browser's location updates. It is exposed under its class name, which is how the browser finds
 * it again to reload the page when a new location arrives.
 */
package com.fennenex.browser.features.geobridge;

import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.tab.javascript.AuthorizedJavascriptHandler;

import org.chromium.content.browser.JavascriptInterface;
import org.json.JSONException;
import org.json.JSONObject;

public class JavascriptGeobridge extends AuthorizedJavascriptHandler {

    @Override
    public String getName() {
        return JavascriptGeobridge.class.getName();
    }

    /** The stored location as {"latitude": "...", "longitude": "..."}; "0" for an unknown one. */
    @JavascriptInterface
    public String getLocation() {
        JSONObject location = new JSONObject();
        try {
            location.put("latitude", SettingsManager.getInstance().readString(SettingDefinition.LOCATION_LATITUDE));
            location.put("longitude", SettingsManager.getInstance().readString(SettingDefinition.LOCATION_LONGITUDE));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return location.toString();
    }
}

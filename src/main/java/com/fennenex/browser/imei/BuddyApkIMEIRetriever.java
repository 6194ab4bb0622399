package com.fennenex.browser.imei;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;

/**
 * Gets a device ID and stores it in the BUDDY_APK_IMEI setting, either from a companion app via
 * activity result or directly from TelephonyManager.
 */
public class BuddyApkIMEIRetriever {

    private static final String DEVICE_ID_ACTION = "net.q1w.a51utils.DEVICE_ID";
    private static final int DEVICE_ID_REQUEST_CODE = 255;
    private static final String DEVICE_ID_KEY = "device_id";

    /**
     * Requests the IMEI from Buddy APK (if any), or on older platforms reads it
     * from the TelephonyManager and stores it in the settings.
     *
     * @param activity Current activity
     */
    public static void requestIMEI(Activity activity) {

        // From API 23 the ID is requested from a companion app; the result comes back through
        // handleActivityResult, which the activity must forward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Intent intent = new Intent(DEVICE_ID_ACTION);
                activity.startActivityForResult(intent, DEVICE_ID_REQUEST_CODE);
            } catch (final ActivityNotFoundException e) {
                // if app is not installed we won't get the device ID, and that's OK
            }
        } else {
            // Below API 23 the ID is read synchronously; whatever getDeviceId returns, null
            // included, is stored.
            TelephonyManager telephonyManager =
                    (TelephonyManager) activity.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            SettingsManager.getInstance().getSetting(SettingDefinition.BUDDY_APK_IMEI).set(telephonyManager.getDeviceId());
        }
    }

    /**
     * Only results carrying request code 255 are handled; resultCode is not checked, so any intent
     * with a device_id extra is stored.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == DEVICE_ID_REQUEST_CODE) {
            if (intent != null) {
                String deviceId = intent.getStringExtra(DEVICE_ID_KEY);
                if (deviceId != null) {
                    SettingsManager.getInstance().getSetting(SettingDefinition.BUDDY_APK_IMEI).set(deviceId);
                }
            }
        }
    }
}

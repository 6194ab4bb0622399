/*
 * Checks and requests Android runtime permissions through one process-wide instance. Location
 * checks use the fixed fine/coarse location list. Location requests are throttled:
 * requestPermissions stores the current time in settings and will not ask again within 24 hours
 * unless told to ignore limits. Audio permission is checked and requested separately, with no
 * throttling. The system reports request results to the activity under the given request code.
 */
package com.fennenex.browser.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionManager {
    public static final int REQUEST_LOCATION_PERMISSION = 100;
    public static final int REQUEST_READ_EXTERNAL = 101;
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 103;
    public static final String permission_audio = Manifest.permission.RECORD_AUDIO;

    private static PermissionManager sInstance;

    public static final List<String> permissions =
            Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);

    public static PermissionManager getInstance() {
        if (sInstance == null) {
            sInstance = new PermissionManager();
        }
        return sInstance;
    }

    private PermissionManager() {

    }

    /**
     * Returns the granted subset of the location list, in list order, or an empty list if none is
     * granted.
     */
    public List<String> grantedPermissions(final Context context){
        List<String> grantedPermissions = new ArrayList<>();
        for(String permission : permissions) {
            boolean isGranted = ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            if(isGranted){
                grantedPermissions.add(permission);
            }
        }
        return grantedPermissions;
    }

    /**
     * The result depends only on the fine-location check.
     */
    public boolean hasLocationPermissions(final Context context) {
        boolean hasUseLocation = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);

        return hasUseLocation;
    }

    public boolean hasRecordAudioPermissions(Context context){
        return  ActivityCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The window is 1000*60*60*24 = 86,400,000 ms. If a request was stored at time T, a call at
     * T+3,600,000 returns false, and one at T+86,400,000 or later returns true.
     */
    public boolean hasLocationTimerReset(){
        boolean canResetTral = true;
        long currentTime = System.currentTimeMillis();

        //If permissions were requested within the last 24 hours then don't perform this request
        if (currentTime - SettingsManager.getInstance().readLong(SettingDefinition.PERMISSION_LOCATION_REQUEST_TIME ) < 1000 * 60 * 60 * 24){
            canResetTral = false;
        }
        return canResetTral;
    }

    /**
     * Records now as the last request time, which starts a new 24-hour window.
     */
    public void setTimer(){
        SettingsManager.getInstance().getSetting(SettingDefinition.PERMISSION_LOCATION_REQUEST_TIME ).set(System.currentTimeMillis());
    }

    /**
     * Requests permissions associated with this code
     */
    public void requestPermissions(final Activity activity, final int code, final boolean ignoreAllLimits, String... permissions) {

        // The time is saved before the dialog is requested, whatever the code, so every request
        // through this method restarts the shared window, even with ignoreAllLimits set.
        if(ignoreAllLimits || hasLocationTimerReset()) {
            SettingsManager.getInstance().getSetting(SettingDefinition.PERMISSION_LOCATION_REQUEST_TIME ).set(System.currentTimeMillis());
            ActivityCompat.requestPermissions(activity, permissions, code);
        }
    }

    public void requestAudioPermission(final Activity activity, String... names){
        // Always uses request code 103, so the activity's result handler must match on that code.
        ActivityCompat.requestPermissions(activity, new String[]{permission_audio}, REQUEST_RECORD_AUDIO_PERMISSION);
    }
}

package com.fennenex.browser.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;

/**
 * Runs on the app's own package-replaced broadcast, so the overlay session count starts again from
 * zero after every update.
 */
public class MyPackageReplacedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {

        // Reset the overlay session count after the app has been updated.
        SettingsManager.getInstance().getSetting(SettingDefinition.OVERLAY_SESSION_COUNT).set(0);
    }
}

/*
 * Checks that BuddyApkIMEIRetriever asks a companion app for a device id through
 * startActivityForResult and stores the returned id in settings. The request code taken from the
 * started intent is handed back to handleActivityResult along with the result.
 */
package com.fennenex.browser.imei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BuddyApkIMEIRetrieverTest {

    @Test
    public void companionAppIsAskedAndItsDeviceIdStored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        BuddyApkIMEIRetriever.requestIMEI(activity);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The action on the started intent is the one the companion app is expected to answer.
        assertEquals("net.q1w.a51utils.DEVICE_ID", request.intent.getAction());

        // A result with code 1 comes first. The value finally stored comes from the call that
        // carries the request's own code.
        BuddyApkIMEIRetriever.handleActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("device_id", "other"));
        BuddyApkIMEIRetriever.handleActivityResult(request.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("device_id", "356938035643809"));
        assertEquals("356938035643809", SettingsManager.getInstance().readString(SettingDefinition.BUDDY_APK_IMEI));
    }
}

/*
 * Drives two system broadcast receivers directly. SimChangedReceiver stores the phone's line
 * number as the MSISDN once the "ss" extra reports READY, while an ABSENT state leaves an empty
 * value. MyPackageReplacedReceiver resets the overlay session counter to zero when the app package
 * is replaced.
 */
package com.fennenex.browser.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.fennenex.browser.features.balancecheck.MSISDNHelper;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void readySimStoresItsNumberAndAnUpdateResetsTheOverlayCount() {
        // The permission grant and the stubbed line number give the receiver a known number to
        // read on READY.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+77001234567");
        SimChangedReceiver sim = new SimChangedReceiver();

        sim.onReceive(app, new Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", "ABSENT"));
        // With the SIM absent, the stored MSISDN is the empty string, not the shadow's number.
        assertEquals("", MSISDNHelper.getMSISDN(app));
        sim.onReceive(app, new Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", "READY"));
        assertEquals("+77001234567", MSISDNHelper.getMSISDN(app));

        // A nonzero count is set first so that the reset is observable.
        SettingsManager.getInstance().getSetting(SettingDefinition.OVERLAY_SESSION_COUNT).set(7);
        new MyPackageReplacedReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertEquals(0, SettingsManager.getInstance().readInt(SettingDefinition.OVERLAY_SESSION_COUNT));
    }
}

package com.fennenex.browser.features.balancecheck;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.MSISDNChangedEvent;
import com.fennenex.browser.utils.StrUtil;

/**
 * Keeps the phone number (MSISDN) of the SIM. checkAndStoreMSISDN reads the line number, stores
 * it and posts MSISDNChangedEvent when it differs from the stored one; getMSISDN returns the
 * stored number, or "" when none is known.
 */
public final class MSISDNHelper {

    private static final String PREFERENCES = "msisdn";
    private static final String KEY_MSISDN = "keyMSISDN";

    private MSISDNHelper() {
    }

    public static void checkAndStoreMSISDN(final Context context) {
        String msisdn = null;
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            msisdn = tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            // No phone-state permission: the stored number stays as it is.
        }
        if (!StrUtil.safeEmpty(msisdn) && !msisdn.equals(getMSISDN(context))) {
            preferences(context).edit().putString(KEY_MSISDN, msisdn).apply();
            OttoBus.getInstance().post(new MSISDNChangedEvent());
        }
    }

    public static String getMSISDN(final Context context) {
        return preferences(context).getString(KEY_MSISDN, "");
    }

    /**
     * Forgets the stored number and checks again, so the current number is stored and announced
     * even when it did not change.
     */
    public static void DEBUG_FORCE_MSISDN(final Context context) {
        preferences(context).edit().remove(KEY_MSISDN).apply();
        checkAndStoreMSISDN(context);
    }

    private static SharedPreferences preferences(final Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}

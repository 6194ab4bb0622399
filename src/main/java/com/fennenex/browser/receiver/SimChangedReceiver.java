/*
 * Reacts to a SIM state broadcast by scanning each extra key for "ss". When that value is the
 * string READY, it asks MSISDNHelper to check and store the number.
 */
package com.fennenex.browser.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennenex.browser.features.balancecheck.MSISDNHelper;

/**
 * BroadcastReceiver that checks and stores the MSISDN once the SIM state is READY.
 */
public class SimChangedReceiver extends BroadcastReceiver {
    public SimChangedReceiver() {
        // default constructor.
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without extras is ignored, and keys other than "ss" fall through the switch.
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                switch (key) {
                    case "ss":
                        if (intent.getExtras().getString(key).equals("READY")) {
                            MSISDNHelper.checkAndStoreMSISDN(context);
                        }
                        break;
                }
            }
        }
    }
}

// Stand-in for the Localytics SDK's install-referrer receiver, which no registry serves. The SDK
// would send the referrer with its next upload; the stand-in has no server and only keeps it.
package com.localytics.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReferralReceiver extends BroadcastReceiver {
    static String lastReferrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        lastReferrer = intent.getStringExtra("referrer");
    }
}

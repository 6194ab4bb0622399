/*
 * Handles the install-referrer broadcast by passing it on to the two SDK receivers and then
 * pulling two query parameters out of the referrer text. The only further work is starting
 * ReferrerService, and that happens only when a non-empty utm_content value is found.
 */
package com.fennenex.browser.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.localytics.android.ReferralReceiver;
import com.fennenex.browser.service.ReferrerService;
import com.fennenex.browser.utils.StrUtil;

/**
 * Passes the referrer broadcast to Localytics and Adjust, and starts {@link ReferrerService}
 * with the utm_content and utm_source values of the referrer.
 */
public class ReferrerReceiver extends BroadcastReceiver {

    private final static String KEY_REFERRER = "referrer";
    private final static String KEY_UTM_CONTENT = "utm_content";
    private final static String KEY_UTM_SOURCE = "utm_source";

    public ReferrerReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new ReferralReceiver().onReceive(context, intent);
        new AdjustReferrerReceiver().onReceive(context, intent);
        String referrer = intent.getStringExtra(KEY_REFERRER);
        String utmContentValue = "";
        String utmSourceValue = "";
        if (!StrUtil.safeEmpty(referrer)) {
            // Splitting on & and then on = turns a pair such as utm_content=abc into
            // ["utm_content","abc"]. A pair with no '=' or with a second '=' in its value gives a
            // length other than 2 and is skipped. Keys match without regard to case, and a
            // repeated key keeps its last value.
            String pairs[] = referrer.split("\\&");
            for (String pair : pairs) {
                String param[] = pair.split("=");
                if (param.length == 2) {
                    if (param[0].equalsIgnoreCase(KEY_UTM_CONTENT)) {
                        utmContentValue = param[1];
                    } else if (param[0].equalsIgnoreCase(KEY_UTM_SOURCE)) {
                        utmSourceValue = param[1];
                    }
                }
            }
            // A utm_source value alone does not start the service. When only utm_content is
            // present, the service receives an empty utmSource.
            if (!StrUtil.safeEmpty(utmContentValue)) {
                Intent i = new Intent(context, ReferrerService.class);
                i.putExtra("utmContent", utmContentValue);
                i.putExtra("utmSource", utmSourceValue);
                context.startService(i);
            }
        }
    }
}

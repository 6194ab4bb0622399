package com.fennenex.browser.receiver;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.q;

import com.fennenex.browser.utils.ApplicationHelper;

/**
 * The base class q is a support-library type; its role is not shown here.
 */
public class PushNotificationReceiver extends q {
    /**
     * Key under which a push notification carries its action.
     */
    public static final String NTENT_ACTION = "Action";
    @Override
    public void onReceive(Context context, Intent intent) {
        // All handling is delegated to the brand helper, which also receives this receiver
        // instance.
        ApplicationHelper.getBrandHelper().handlePushNotification(this, context, intent);
    }
}

package com.fennenex.browser.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.fennenex.browser.notification.NotificationManager;
import com.fennenex.browser.utils.ApplicationHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives push messages; the brand helper records them, and a payload that carries an action is
 * handed to the notification parser.
 */
public class PushNotificationReceiver extends WakefulBroadcastReceiver {
    /**
     * Key under which a push notification carries its action.
     */
    public static final String NTENT_ACTION = "Action";
    @Override
    public void onReceive(Context context, Intent intent) {
        // All handling is delegated to the brand helper, which also receives this receiver
        // instance.
        ApplicationHelper.getBrandHelper().handlePushNotification(this, context, intent);

        // The attributes of the "custom" payload's "a" object may carry the action.
        Bundle bundle = intent.getBundleExtra("data");
        if (bundle != null && bundle.getString("custom") != null) {
            try {
                JSONObject attributes = new JSONObject(bundle.getString("custom")).optJSONObject("a");
                if (attributes != null && attributes.has(NTENT_ACTION)) {
                    NotificationManager.getInstance().getNotificationType(attributes.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

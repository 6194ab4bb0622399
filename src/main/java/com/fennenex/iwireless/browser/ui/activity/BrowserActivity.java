/*
 * Brand browser screen that asks BuddyApkIMEIRetriever for the IMEI in onStartWithNative, before
 * the shared start logic runs. It also lets the retriever see every activity result before the
 * shared browser activity handles it.
 */
package com.fennenex.iwireless.browser.ui.activity;

import android.content.Intent;

import com.fennenex.browser.imei.BuddyApkIMEIRetriever;

public class BrowserActivity extends com.fennenex.browser.ui.activity.BrowserActivity {

    private static final String TAG = "BrowserActivityTAG_";

    @Override
    public void onStartWithNative() {
        BuddyApkIMEIRetriever.requestIMEI(this);
        super.onStartWithNative();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BuddyApkIMEIRetriever.handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}

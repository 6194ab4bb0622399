/*
 * CountDownTimer that holds the browser activity and runs for startMillis, ticking every interval;
 * its tick and finish callbacks do nothing.
 */
package com.fennenex.browser.ui.activity;

import android.os.CountDownTimer;

 class OnStopOnStartTimer extends CountDownTimer {

    final BrowserActivity browserActivity;

    public OnStopOnStartTimer(BrowserActivity browserActivity, long startMillis, long interval) {
        super(startMillis, interval);
        this.browserActivity = browserActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {}
}

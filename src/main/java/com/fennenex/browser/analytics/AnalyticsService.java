/*
 * Uploads stored analytics in the background and then clears them. It is started by a repeating
 * alarm, which setAlarmIntent schedules once, or directly by fireOffAnalyticsRequest.
 * onStartCommand hands sendOffAnalyticsRequest to the thread pool, which gathers device and app
 * details, sends every pending event in one AnalyticsRequest and waits for the result. The events
 * are deleted only when the send succeeds, and the service stops itself on every path.
 */
package com.fennenex.browser.analytics;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;

import com.fennenex.browser.NtentBaseApplication;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.features.balancecheck.MSISDNHelper;
import com.fennenex.browser.http.requests.AnalyticsRequest;
import com.fennenex.browser.utils.AnalyticsUtils;
import com.fennenex.browser.utils.ApplicationHelper;
import com.fennenex.browser.utils.CommandLineHelper;
import com.fennenex.browser.utils.NtentThreadPool;

public class AnalyticsService extends Service {

    /**
     * 300000 ms, five minutes, is the interval at which the alarm repeats.
     */
    public static final long REQUEST_TIMER_MS = 300000;
    /**
     * 5 * 60 * 1000 = 300000 ms, the same five minutes as REQUEST_TIMER_MS.
     */
    public static final long SESSION_TIME_MS_DEFAULT = 5 * 60 * 1000;
    private static final String TAG = "AnalyticsServiceTAG_";
    private String mDeviceID;
    private String mSessionId;
    private String mUniqueUserId;
    /**
     * Static, so sends from any instance of the service run one at a time, not only sends on the
     * same object.
     */
    private static final Object lock = new Object();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The device, session and user ids are read once per service instance and reused by every send
     * it performs.
     */
    @Override
    public void onCreate() {
        mDeviceID = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        mSessionId = AnalyticsUtils.getSessionId(getBaseContext());
        mUniqueUserId = AnalyticsUtils.getUid();
    }

    /**
     * START_NOT_STICKY means a killed service is not restarted with a null intent; the next alarm
     * or direct call starts it again.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                sendOffAnalyticsRequest();
            }
        };

        NtentThreadPool.getInstance().execute(runnable);

        return START_NOT_STICKY;
    }

    public static void fireOffAnalyticsRequest(Context context) {
        context.startService(new Intent(context, AnalyticsService.class));
    }

    /**
     * FLAG_NO_CREATE returns null when no matching PendingIntent exists, so the alarm is scheduled
     * only the first time and later calls do nothing. The first run is immediate, and RTC fires on
     * wall-clock time without waking a sleeping device.
     */
    public static void setAlarmIntent(Context context) {
        Intent intent = new Intent(context, AnalyticsService.class);
        PendingIntent pintent = PendingIntent.getService(context, 0, intent, PendingIntent
                .FLAG_NO_CREATE);
        if (null == pintent) {
            pintent = PendingIntent.getService(context, 0, intent, PendingIntent
                    .FLAG_CANCEL_CURRENT);
            AlarmManager alarmService = (AlarmManager) context.getSystemService(Context
                    .ALARM_SERVICE);
            alarmService.setRepeating(AlarmManager.RTC,
                    System.currentTimeMillis(), REQUEST_TIMER_MS, pintent);
        }
    }

    /**
     * The emptiness check runs after updateMiscEvents, so its changes are seen. With nothing to
     * send, the service stops at once without building a request.
     */
    final void sendOffAnalyticsRequest() {
        synchronized (lock) {
            ApplicationHelper.getBrandHelper().onAnalyticsSent();
            DbManager.getAnalyticsManager().updateMiscEvents();

            if (!DbManager.getAnalyticsManager().hasEventsToSend()) {
                stopSelf();
                return;
            }

            String appVersion = ((NtentBaseApplication) getApplication()).getBrandHelper()
                    .getBrand();
            String MSISDN = MSISDNHelper.getMSISDN(getBaseContext());
            String defaultBrowser = AnalyticsUtils.getDefaultBrowser(this);
            String IMEI = ApplicationHelper.getBrandHelper().getIMEI();
            boolean hasRooted = AnalyticsUtils.checkSystemApp(getBaseContext());

            AnalyticsRequest request = new AnalyticsRequest(
                    DbManager.getAnalyticsManager().getAllEventsFromDb(),
                    mUniqueUserId,
                    getApplicationContext().getPackageName(),
                    mSessionId.toString(),
                    CommandLineHelper.getUserAgent(),
                    mDeviceID,
                    MSISDN,
                    appVersion,
                    defaultBrowser,
                    hasRooted,
                    IMEI
            );

            try {
                // The events are deleted only once the request has succeeded; a failed send
                // throws from get() and keeps them for the next alarm.
                NtentThreadPool.getInstance().execute(request);
                request.get();
                DbManager.getAnalyticsManager().deleteAllEvents();
                // Runs after the delete, so the row it adds is kept for the next batch instead of
                // being wiped.
                DbManager.getAnalyticsManager().addCurrentMainActivityState();
            } catch (Exception e) {
                // ignore
            } finally {
                stopSelf();
            }
        }
    }
}

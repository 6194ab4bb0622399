/*
 * Runs one config fetch when started, passing itself to ConfigManager.fetchEndpoints so that it
 * stops once a response has been handled.
 */
package com.fennenex.browser.config;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service that fetches the remote config endpoints
 */
public class ConfigService extends Service {
    
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so it returns no binder.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The density of this device is passed along to pick the homepage logo image.
        int dpi = getBaseContext().getResources().getDisplayMetrics().densityDpi;
        ConfigManager.getInstance(this).fetchEndpoints(this, dpi);

        /* fetchEndpoints is asynchronous and stops the service when done;
         * the service is not restarted if the system kills it
         */
        return START_NOT_STICKY;
    }
}

/*
 * Follows the device location through the platform LocationManager and hands each fix to the
 * registered listeners. Updates are asked for only while location permission is held.
 */
package com.fennenex.browser.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This single instance is registered as the listener with each provider, so the one removeUpdates
 * call in stopUpdates cancels all of them.
 */
public final class LocationUpdateUtil implements LocationListener {

    public interface RequestLocationListener {
        void locationReceived(Location location);
    }

    /**
     * Providers are asked for updates at least 60 s (60 * 1000 ms) apart and after moves of at
     * least 100 m.
     */
    private static final long MIN_TIME_MS = 60 * 1000;
    private static final float MIN_DISTANCE_M = 100;

    private static LocationUpdateUtil instance;

    private final Context context;
    private final List<RequestLocationListener> observers = new ArrayList<>();
    /**
     * Set only after the provider loop completes; after a SecurityException it stays false, so a
     * later startUpdates tries again.
     */
    private boolean updating;

    private LocationUpdateUtil(Context context) {
        // Keeps the application context, so the shared instance does not hold on to the activity
        // it was first requested from.
        this.context = context.getApplicationContext();
    }

    public static synchronized LocationUpdateUtil getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUpdateUtil(context);
        }
        return instance;
    }

    public void registerObserver(RequestLocationListener listener) {
        if (!observers.contains(listener)) {
            observers.add(listener);
        }
    }

    /**
     * The listener is registered even when updates are already running and the start call below
     * returns at once.
     */
    public void startUpdates(RequestLocationListener listener) {
        registerObserver(listener);
        startUpdates();
    }

    /**
     * Asks the network and GPS providers for updates, and passes the last known fix on at once.
     */
    public void startUpdates() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A second start while updates are running returns at once, so the providers never get
        // this listener twice.
        if (manager == null || updating) {
            return;
        }
        try {
            Location last = null;
            // Network is tried before GPS, and a provider the device does not have is skipped.
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (manager.getAllProviders().contains(provider)) {
                    manager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper());
                    Location known = manager.getLastKnownLocation(provider);
                    // Keeps the newest cached fix by time: a network fix at time 1000 and a GPS
                    // fix at 900 give the network fix.
                    if (known != null && (last == null || known.getTime() > last.getTime())) {
                        last = known;
                    }
                }
            }
            updating = true;
            if (last != null) {
                // Delivered before startUpdates returns, so observers get a fix without waiting
                // for the first update.
                onLocationChanged(last);
            }
        } catch (SecurityException e) {
            // No location permission: nothing to follow.
        }
    }

    /**
     * Clearing the flag lets a later startUpdates register with the providers again.
     */
    public void stopUpdates() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(this);
        }
        updating = false;
    }

    /**
     * Stops updates and forgets every observer; the instance itself remains and can be started
     * again.
     */
    public void onDestroy() {
        stopUpdates();
        observers.clear();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Every delivered fix, including the cached one from startUpdates, records the current
        // time in the last-update setting before any observer runs.
        SettingsManager.getInstance().getSetting(SettingDefinition.LAST_LOCATION_UPDATE).set(System.currentTimeMillis());
        // A copy is iterated so a callback can change the observer list without breaking the loop.
        for (RequestLocationListener observer : new ArrayList<>(observers)) {
            observer.locationReceived(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}

package com.fennenex.browser.datacollector;

import android.util.Log;

import java.util.Map;

/**
 * Collects home page user actions with their attributes and writes them to the log.
 */
public class DataCollector {
    static final String TAG = DataCollector.class.getSimpleName();

    private static DataCollector sInstance;

    public static synchronized DataCollector getInstance() {
        if (sInstance == null) {
            sInstance = new DataCollector();
        }
        return sInstance;
    }

    public void collectData(EventName eventName, Map<String, String> data) {
        Log.i(TAG, eventName.name() + " " + data);
    }
}

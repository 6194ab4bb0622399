/*
 * Measures how long a piece of UI work takes: start() hands out a timer id, finish() logs the
 * time since that start under a label.
 */
package com.fennenex.browser.utils;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class TimerUtil {

    private static final String TAG = "TimerUtil";
    private static final Map<Integer, Long> sStarts = new HashMap<>();
    private static int sNextId;

    public static synchronized int start() {
        int id = sNextId++;
        sStarts.put(id, SystemClock.elapsedRealtime());
        return id;
    }

    public static synchronized void finish(int id, String label) {
        Long start = sStarts.remove(id);
        if (start != null) {
            Log.d(TAG, label + ": " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}

// Stand-in for the crash-reporting SDK's reporter (obfuscated name com.b.a.a_2), which no
// registry serves. Reports go to the log; keys are kept for the next report.
package com.b.a;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
    private static final String TAG = "CrashReport";
    private static final Map<String, String> keys = new LinkedHashMap<>();

    /** Reports a caught exception. */
    public static synchronized void a(Throwable t) {
        Log.e(TAG, "non-fatal " + keys, t);
    }

    /** Sets a key that goes with later reports. */
    public static synchronized void a(String key, String value) {
        keys.put(key, value);
    }
}

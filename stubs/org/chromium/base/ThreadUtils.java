// Stand-in for Chromium's ThreadUtils, which no registry serves.
package org.chromium.base;

import android.os.Looper;

public class ThreadUtils {
    public static boolean runningOnUiThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}

// Stand-in for Chromium's IntentUtils, which no registry serves.
package org.chromium.chrome.browser.util;

import android.content.Intent;
import android.os.Bundle;

public class IntentUtils {
    /** Reads an int extra; a missing or unreadable extra gives the default. */
    public static int safeGetIntExtra(Intent intent, String name, int defaultValue) {
        try {
            return intent.getIntExtra(name, defaultValue);
        } catch (Throwable t) {
            return defaultValue;
        }
    }

    /** Returns the intent, or a copy without extras when its extras cannot be read. */
    public static Intent sanitizeIntent(Intent incomingIntent) {
        if (incomingIntent == null) return null;
        try {
            incomingIntent.getBooleanExtra("", false);
            return incomingIntent;
        } catch (Throwable t) {
            return new Intent(incomingIntent).replaceExtras((Bundle) null);
        }
    }
}

/*
 * Guards against intents from other apps whose extras cannot be read.
 */
package com.fennenex.browser.utils;

import android.content.Intent;

public final class IntentUtils {

    /**
     * Returns the intent if its extras can be unparcelled; otherwise a copy without the extras,
     * keeping action, data, type, flags and component. Null stays null.
     */
    public static Intent sanitizeIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        try {
            intent.getExtras();
            return intent;
        } catch (Throwable t) {
            Intent clean = new Intent(intent.getAction());
            clean.setDataAndType(intent.getData(), intent.getType());
            clean.setFlags(intent.getFlags());
            clean.setComponent(intent.getComponent());
            return clean;
        }
    }

    /**
     * getIntExtra that answers defaultValue when the extras cannot be read.
     */
    public static int safeGetIntExtra(Intent intent, String name, int defaultValue) {
        try {
            return intent.getIntExtra(name, defaultValue);
        } catch (Throwable t) {
            return defaultValue;
        }
    }
}

/*
 * String checks shared by the app.
 */
package com.fennenex.browser.utils;

public final class StrUtil {

    /**
     * True for null or an empty string.
     */
    public static boolean safeEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }
}

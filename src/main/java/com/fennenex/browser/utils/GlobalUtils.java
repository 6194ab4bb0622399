/*
 * Turns loosely typed JSON values into the plain values the data models keep. Unset values become
 * sentinels: "" for strings, -1 for numbers and colours, false for booleans.
 */
package com.fennenex.browser.utils;

import android.content.res.Resources;
import android.graphics.Color;

import org.json.JSONObject;

public final class GlobalUtils {

    /**
     * The value under key, or null when the key is missing or holds JSON null.
     */
    public static Object jsonObjectNullCheck(JSONObject jsonObject, String key) {
        return jsonObject.isNull(key) ? null : jsonObject.opt(key);
    }

    public static String castJsonObjectToString(Object value) {
        return value == null || value == JSONObject.NULL ? "" : String.valueOf(value);
    }

    public static int castJsonObjectToInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? -1 : Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static double castJsonObjectToDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? -1 : Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static boolean castJsonObjectToBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null && "true".equalsIgnoreCase(String.valueOf(value).trim());
    }

    /**
     * Parses "#RRGGBB", "#AARRGGBB" or a colour name; -1 when empty or not a colour.
     */
    public static int colorSafetyCheck(String color) {
        if (StrUtil.safeEmpty(color)) {
            return -1;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return -1;
        }
    }

    public static String valueSafetyCheck(String value) {
        return value == null ? "" : value;
    }

    public static int valueSafetyCheck(int value) {
        return value;
    }

    /**
     * Density-independent pixels to screen pixels.
     */
    public static float dpTopxs(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}

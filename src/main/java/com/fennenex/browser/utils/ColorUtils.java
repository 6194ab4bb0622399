/*
 * Adjusts a packed color in HSV space, trading saturation against brightness with one factor.
 */
package com.fennenex.browser.utils;

import android.graphics.Color;

public class ColorUtils {

    public static int softenColor(int color, float softenBy) {
        // Soften a color by modifying its saturation and brightness.
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);

        //Saturation is scaled by (1 + softenBy). Positive values make the
        //color more saturated, negative values make it less saturated.
        //If softenBy is 0.0 the saturation stays unmodified.
        hsv[1] *= 1 + softenBy;

        //Brightness is scaled by (1 - softenBy). Positive values darken the
        //color (1 makes it black), negative values brighten it.
        //If softenBy is 0.0 the brightness stays unmodified.
        hsv[2] *= 1-softenBy;
        // HSVToColor returns a fully opaque color, so the input alpha is not kept. For example,
        // softenBy 0.2 turns saturation 0.5 and value 1.0 into 0.6 and 0.8.
        return Color.HSVToColor(hsv);
    }
}

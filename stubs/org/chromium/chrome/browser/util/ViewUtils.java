// Stand-in for Chromium's ViewUtils, which no registry serves.
package org.chromium.chrome.browser.util;

import android.graphics.Canvas;
import android.view.View;

public class ViewUtils {
    /** Draws the view into the canvas, scaled to the canvas width. */
    public static void captureBitmap(View view, Canvas canvas) {
        canvas.save();
        if (view.getWidth() > 0) {
            float scale = canvas.getWidth() / (float) view.getWidth();
            canvas.scale(scale, scale);
        }
        view.draw(canvas);
        canvas.restore();
    }
}

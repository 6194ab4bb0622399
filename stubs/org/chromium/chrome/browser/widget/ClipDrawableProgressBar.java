// Stand-in for Chromium's ClipDrawableProgressBar, which no registry serves.
package org.chromium.chrome.browser.widget;

import android.graphics.Rect;

/** The page-load progress bar drawn by the compositor. */
public class ClipDrawableProgressBar {
    /** Where and in which colours to draw the bar. */
    public static class DrawingInfo {
        public final Rect progressBarRect = new Rect();
        public final Rect progressBarBackgroundRect = new Rect();
        public int progressBarColor;
        public int progressBarBackgroundColor;
    }
}

// Stand-in for the image loader library the browser reports tab-selection errors to; no registry serves it.
package com.loopj.android.image;

import android.util.Log;

/** Receives the errors the browser hands it, and logs them. */
public final class SmartImageLoader {
    public static void handleException(Exception e) {
        Log.e("SmartImageLoader", "Handled exception", e);
    }
}

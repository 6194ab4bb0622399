// Stand-in for Chromium's ui.widget.Toast, which no registry serves.
package org.chromium.ui.widget;

import android.content.Context;

/**
 * Unlike Chromium's Toast, this stub offers no cancel or gravity setters.
 */
public class Toast {
    public static final int LENGTH_SHORT = android.widget.Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = android.widget.Toast.LENGTH_LONG;

    private final android.widget.Toast mToast;

    private Toast(android.widget.Toast toast) {
        mToast = toast;
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return new Toast(android.widget.Toast.makeText(context, text, duration));
    }

    public void show() {
        mToast.show();
    }
}

// Stand-in for Chromium's DeviceFormFactor, which no registry serves.
package org.chromium.ui.base;

import android.content.Context;

public class DeviceFormFactor {
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}

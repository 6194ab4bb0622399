// Stand-in for Chromium's DataReductionProxySettings, which no registry serves.
package org.chromium.chrome.browser.net.spdyproxy;

import android.content.Context;

/** Whether pages go through the data-saving proxy (off unless turned on). */
public class DataReductionProxySettings {
    private static final DataReductionProxySettings sInstance = new DataReductionProxySettings();
    private boolean mEnabled;

    public static DataReductionProxySettings getInstance() {
        return sInstance;
    }

    public void setDataReductionProxyEnabled(Context context, boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isDataReductionProxyEnabled() {
        return mEnabled;
    }
}

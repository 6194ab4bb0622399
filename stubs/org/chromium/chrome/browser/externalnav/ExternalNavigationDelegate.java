// Stand-in for Chromium's ExternalNavigationDelegate, which no registry serves.
package org.chromium.chrome.browser.externalnav;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.chromium.chrome.browser.tab.Tab;

import java.util.List;

/** What the external navigation handler needs from the app: intent lookups and launches. */
public interface ExternalNavigationDelegate {
    List<ResolveInfo> queryIntentActivities(Intent intent);

    void startActivity(Intent intent);

    /** Loads the URL in the tab instead of the navigation that was overridden. */
    void clobberCurrentTab(String url, String referrerUrl, Tab tab);
}

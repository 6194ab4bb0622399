// Stand-in for the Localytics SDK (not served by any registry): the types the bundled WebViewCampaign names.
package com.localytics.android;

import java.util.Map;

/** What a campaign reports its events to. */
interface LocalyticsDelegate {
    void tagEvent(String event, Map<String, String> attributes);

    void upload();

    boolean isLoggingEnabled();
}

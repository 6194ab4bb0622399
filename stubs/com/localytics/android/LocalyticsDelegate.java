// Stand-in for the Localytics SDK's internal delegate, which no registry serves (needed by the
// SDK file WebViewCampaign that sits in the tree).
package com.localytics.android;

import java.util.Map;

interface LocalyticsDelegate {
    void tagEvent(String event, Map<String, String> attributes);

    void upload();

    boolean isLoggingEnabled();
}

/*
 * Reads supports_facebook_analytics from the brand features JSON; any exception while reading the
 * helper, the JSON or the key leaves it disabled.
 */
package com.fennenex.browser.featureswitcher;

import com.fennenex.browser.utils.ApplicationHelper;

public class FacebookEventsAnalyticsFeature implements Feature {

    @Override
    public boolean isEnabled() {
        boolean result = false;
        try {
            result = ApplicationHelper.getBrandHelper().getFeaturesJSON().getBoolean("supports_facebook_analytics");
        } catch (Exception e) {
            // Do nothing
            result = false;
        }
        return result;
    }

}

/*
 * Reports whether the brand features JSON sets supports_adjust_events to true; any failure reading
 * the helper, the JSON or the key yields false.
 */
package com.fennenex.browser.featureswitcher;

import com.fennenex.browser.utils.ApplicationHelper;

public class AdjustEventsFeature implements Feature {

    @Override
    public boolean isEnabled() {
        boolean result = false;
        try {
            result = ApplicationHelper.getBrandHelper().getFeaturesJSON().getBoolean("supports_adjust_events");
        } catch (Exception e) {
            // Do nothing
            result = false;
        }
        return result;
    }

}

/*
 * Turns zero rating on only when the brand features JSON sets supports_zero_rating to true; any
 * error reading the config leaves it off.
 */
package com.fennenex.browser.featureswitcher;

import com.fennenex.browser.utils.ApplicationHelper;

public class ZeroRatingFeature implements Feature {

    @Override
    public boolean isEnabled() {
        boolean result = false;
        try {
            result = ApplicationHelper.getBrandHelper().getFeaturesJSON().getBoolean("supports_zero_rating");
        } catch (Exception e) {
            // Do nothing
            result = false;
        }
        return result;
    }

}

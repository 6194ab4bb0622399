/*
 * Reports the supports_bonus boolean from the brand features JSON, falling back to false when the
 * helper, the JSON or the key lookup throws.
 */
package com.fennenex.browser.featureswitcher;

import com.fennenex.browser.utils.ApplicationHelper;

public class BonusFeature implements Feature {

    @Override
    public boolean isEnabled() {
        boolean result = false;
        try {
            result = ApplicationHelper.getBrandHelper().getFeaturesJSON().getBoolean("supports_bonus");
        } catch (Exception e) {
            // Do nothing
            result = false;
        }
        return result;
    }

}

/*
 * Unlike most brand switches, this one defaults to on. It is true unless the brand features JSON
 * sets supports_tcs to false, and also true when reading fails.
 */
package com.fennenex.browser.featureswitcher;

import com.fennenex.browser.utils.ApplicationHelper;

public class TermsConditionsFeature implements Feature {

    @Override
    public boolean isEnabled() {
        boolean result = true;
        try {
            result = ApplicationHelper.getBrandHelper().getFeaturesJSON().getBoolean("supports_tcs");
        } catch (Exception e) {
            // Do nothing
            result = true;
        }
        return result;
    }

}

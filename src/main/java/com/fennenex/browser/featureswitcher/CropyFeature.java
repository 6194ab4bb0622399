/*
 * Enabled only when the brand features JSON sets supports_cropy to true; a missing key or any read
 * error gives false.
 */
package com.fennenex.browser.featureswitcher;

import com.fennenex.browser.utils.ApplicationHelper;

public class CropyFeature implements Feature {

    @Override
    public boolean isEnabled() {
        boolean result = false;
        try {
            result = ApplicationHelper.getBrandHelper().getFeaturesJSON().getBoolean("supports_cropy");
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

}

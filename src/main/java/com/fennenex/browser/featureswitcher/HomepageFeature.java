/*
 * Enables the homepage when the brand features JSON sets supports_homepage to true; otherwise, or
 * when that read throws an Exception, the Apptimize homepage_1 flag decides.
 */
package com.fennenex.browser.featureswitcher;

import com.apptimize.Apptimize;
import com.fennenex.browser.utils.ApplicationHelper;

public class HomepageFeature implements Feature {

    @Override
    public boolean isEnabled() {
        boolean result;
        try {
            result = ApplicationHelper.getBrandHelper().getFeaturesJSON().getBoolean("supports_homepage");
            if (result) {
                return result;
            }
        } catch (Exception e) {
            return Apptimize.isFeatureFlagOn("homepage_1");
        } catch (Throwable e) {
            Apptimize.isFeatureFlagOn("homepage_1");
            throw e;
        }
        result = Apptimize.isFeatureFlagOn("homepage_1");
        return result;
    }

}

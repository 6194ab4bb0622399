/*
 * Driven only by the Apptimize zr_debug flag, with no brand JSON check; an exception from
 * Apptimize counts as off.
 */
package com.fennenex.browser.featureswitcher;

import com.apptimize.Apptimize;

public class ZRDebugFeature implements Feature {

    @Override
    public boolean isEnabled() {
        boolean result = false;
        try {
            result = Apptimize.isFeatureFlagOn("zr_debug");
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

}

/*
 * Turns video feeds on when the brand features JSON sets supports_video_feed to true; otherwise,
 * or after an Exception, the Apptimize dailymotion flag decides.
 */
package com.fennenex.browser.featureswitcher;

import com.apptimize.Apptimize;
import com.fennenex.browser.utils.ApplicationHelper;

public class VideoFeedsFeature implements Feature {

    @Override
    public boolean isEnabled() {
        boolean result;
        try {
            result = ApplicationHelper.getBrandHelper().getFeaturesJSON().getBoolean("supports_video_feed");
            if (result) {
                return result;
            }
        } catch (Exception e) {
            return Apptimize.isFeatureFlagOn("dailymotion");
        } catch (Throwable e) {
            Apptimize.isFeatureFlagOn("dailymotion");
            throw e;
        }
        result = Apptimize.isFeatureFlagOn("dailymotion");
        return result;
    }

}

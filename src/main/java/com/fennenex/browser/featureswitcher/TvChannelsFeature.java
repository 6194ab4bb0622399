/*
 * Turns TV channels on when the brand features JSON sets supports_tv_channels_unreal to true;
 * otherwise, or after an Exception, the Apptimize tvchannels flag decides.
 */
package com.fennenex.browser.featureswitcher;

import com.apptimize.Apptimize;
import com.fennenex.browser.utils.ApplicationHelper;

public class TvChannelsFeature implements Feature {

    @Override
    public boolean isEnabled() {
        boolean result;
        try {
            result = ApplicationHelper.getBrandHelper().getFeaturesJSON().getBoolean("supports_tv_channels_unreal");
            if (result) {
                return result;
            }
        } catch (Exception e) {
            return Apptimize.isFeatureFlagOn("tvchannels");
        } catch (Throwable e) {
            Apptimize.isFeatureFlagOn("tvchannels");
            throw e;
        }
        result = Apptimize.isFeatureFlagOn("tvchannels");
        return result;
    }

}

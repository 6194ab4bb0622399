package com.fennenex.browser.featureswitcher;

import android.os.Build;

import com.apptimize.Apptimize;
import com.fennenex.browser.utils.ApplicationHelper;

/*
* Voice search feature will be available according json config and Apptimize switcher
* Voice search feature will be shown if version SDK is 21 or more
* */
public class VoiceFeature implements Feature {

    @Override
    public boolean isEnabled() {
        boolean result;
        try {
            result = ApplicationHelper.getBrandHelper().getFeaturesJSON().getBoolean("supports_voice");
        } catch (Exception e) {
            result = false;
        } catch (Throwable e) {
            Apptimize.isFeatureFlagOn("voicesearch");
            throw e;
        }
        // A false or missing JSON value falls back to the Apptimize voicesearch flag.
        if (!result) {
            result = Apptimize.isFeatureFlagOn("voicesearch");
        }

        // Applied last, so below SDK 21 it overrides both the JSON value and the flag.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            result = false;
        }
        return result;
    }

}

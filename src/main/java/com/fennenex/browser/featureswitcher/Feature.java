package com.fennenex.browser.featureswitcher;

/**
 *
 * Feature Flag interface - provides ability to switch features on/off runtime
 *
 */
public interface Feature {

    /**
     * Checked on every call, so a result may differ between calls.
     */
    public boolean isEnabled();

}

/*
 * Implemented by the application object to expose its brand's BrandHelper.
 */
package com.fennenex.browser.branding;

public interface BrandedApplication {
    public BrandHelper getBrandHelper();

}

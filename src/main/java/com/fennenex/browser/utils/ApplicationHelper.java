/*
 * Acts as a static holder for the base application object. setBaseApplication must run first,
 * since getBaseApplication returns null before that and getBrandHelper dereferences the object.
 */
package com.fennenex.browser.utils;

import com.fennenex.browser.NtentBaseApplication;
import com.fennenex.browser.branding.BrandHelper;

public class ApplicationHelper {
	private static NtentBaseApplication baseApplication;
	
	public static final NtentBaseApplication getBaseApplication() {
		return baseApplication;
	}
	
	public static final void setBaseApplication(NtentBaseApplication application) {
		baseApplication = application;
	}
	
	public static final BrandHelper getBrandHelper() {
		return baseApplication.getBrandHelper();
	}
}

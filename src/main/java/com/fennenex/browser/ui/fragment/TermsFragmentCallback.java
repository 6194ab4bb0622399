package com.fennenex.browser.ui.fragment;

/**
 * Interface that {@link TermsLandingFragment} and {@link TermsConditionsFragment} call to communicate: <br>
 * 1. user agreed with terms and conditions <br>
 * 2. show terms and conditions fragment
 * 
 */
public interface TermsFragmentCallback {

	/**
	 * Called when the user accepts the terms from either fragment.
	 */
	public void termsAccepted();
	/**
	 * Called when the landing page asks for the full terms to be shown.
	 */
	public void showTerms();
}

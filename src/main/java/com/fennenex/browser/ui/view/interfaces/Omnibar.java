/*
 * Defines the contract for the address bar UI. Callers send it focus requests, URL and progress
 * updates, page-load start and finish for a Tab, show and hide requests, soft keyboard visibility
 * and tab switches.
 */
package com.fennenex.browser.ui.view.interfaces;

import org.chromium.chrome.browser.tab.Tab;

public interface Omnibar {


	/**
	 * Request focus for the url bar.
     */
	void focusSearchBar();

	/**
	 * Update the entered url.
     */
	void updateUrl(String url);

	/**
	 * Update the loading progress.
     */
	void updateProgress(Tab tab, int progress);

	/**
	 * Called when a tab pageload is about to start.
	 * @param tab
     */
	void onPageLoadStarted(Tab tab);

	/**
	 * Called when a tab pageload has finished.
	 * @param tab
     */
	void onPageLoadFinished(Tab tab);

	/**
	 * Show the omnibox.
	 */
	void show();

	/**
	 * Hide the omnibox.
	 */
	void hide();

	/**
	 * Update the softkeyboard, if showing or not.
     */
	void updateSoftKeyboard(boolean visible);

	/**
	 * Current tab has changed, update UI accordingly
	 * @param currentTab The now shown tab
     */
	void onTabChanged(Tab currentTab);

}

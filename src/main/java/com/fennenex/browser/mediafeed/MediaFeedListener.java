package com.fennenex.browser.mediafeed;

/**
 * This listener callback will be triggered when the JSON response is fetched from the end-point.
 */
public interface MediaFeedListener {
	
	/**
	 * Receives the raw response body, which the caller then passes to parseFinalJsonMediaFeed.
	 */
	void mediaFeedResponseReceived(String response);
}

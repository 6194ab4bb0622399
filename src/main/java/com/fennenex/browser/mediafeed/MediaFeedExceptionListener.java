package com.fennenex.browser.mediafeed;

/**
 * This interface method will be called only if the parse of Json fails.
 */
public interface MediaFeedExceptionListener {
	
	/**
	 * Called from the parse methods whenever the whole response or a single feed item fails to
	 * parse.
	 */
	void onMediaFeedExceptionReceived();
}

/*
 * Asks the browser to open the add/edit bookmark screen for the current tab.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

public class StartAddEditBookmarkActivity extends AbstractEvent {
}

/*
 * Tells the bookmarks screen that its data changed.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

public class UpdateBookmarksEvent extends AbstractEvent {
}

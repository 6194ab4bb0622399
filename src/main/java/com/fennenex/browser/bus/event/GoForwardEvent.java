/*
 * Asks the browser to go forward in the current tab.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

public class GoForwardEvent extends AbstractEvent {
}

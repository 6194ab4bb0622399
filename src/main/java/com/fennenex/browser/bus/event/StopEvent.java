/*
 * Asks the browser to stop loading the current tab.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

public class StopEvent extends AbstractEvent {
}

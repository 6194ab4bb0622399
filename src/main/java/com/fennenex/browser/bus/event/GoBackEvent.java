/*
 * Asks the browser to go back in the current tab.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

public class GoBackEvent extends AbstractEvent {
}

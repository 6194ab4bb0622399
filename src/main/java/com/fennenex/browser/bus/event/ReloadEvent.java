/*
 * Asks the browser to reload the current tab.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

public class ReloadEvent extends AbstractEvent {
}

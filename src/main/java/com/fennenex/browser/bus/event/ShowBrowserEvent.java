/*
 * Asks the browser to leave the tab switcher and show the current tab.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

public class ShowBrowserEvent extends AbstractEvent {
}

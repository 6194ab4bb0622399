/*
 * Asks the browser to show the tab switcher.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

public class ShowAllTabsEvent extends AbstractEvent {
}

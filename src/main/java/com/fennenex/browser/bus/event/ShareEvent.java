/*
 * Asks the browser to share the current page.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

public class ShareEvent extends AbstractEvent {
}

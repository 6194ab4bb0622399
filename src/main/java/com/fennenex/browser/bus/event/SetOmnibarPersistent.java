/*
 * Asks the browser to keep the omnibar shown.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

public class SetOmnibarPersistent extends AbstractEvent {
}

/*
 * Tells that a tab was created.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

public class TabCreatedEvent extends AbstractEvent {
}

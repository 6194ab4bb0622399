/*
 * Tells that the stored phone number (MSISDN) changed.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

public class MSISDNChangedEvent extends AbstractEvent {
}

/*
 * Asks the browser to prompt the user to make it the default browser.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

public class PromptSetDefaultEvent extends AbstractEvent {
}

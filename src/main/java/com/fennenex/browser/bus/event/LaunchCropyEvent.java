/*
 * Asks for the screenshot crop tool.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

public class LaunchCropyEvent extends AbstractEvent {
}

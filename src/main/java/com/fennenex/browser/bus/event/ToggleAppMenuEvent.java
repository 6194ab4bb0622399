/*
 * Asks the browser to open or close the app menu.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

public class ToggleAppMenuEvent extends AbstractEvent {
}

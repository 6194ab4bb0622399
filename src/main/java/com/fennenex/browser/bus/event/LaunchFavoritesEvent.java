/*
 * Asks the browser to open the favorites screen.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

public class LaunchFavoritesEvent extends AbstractEvent {
}

/*
 * Asks for the achievements (bonus) screen.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

public class ShowAchievementsEvent extends AbstractEvent {
}

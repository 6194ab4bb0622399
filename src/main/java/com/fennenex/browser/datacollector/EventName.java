package com.fennenex.browser.datacollector;

/**
 * User actions on the home page that are collected through {@link DataCollector}.
 */
public enum EventName {
    ACTION_TAP_ON_CORNER_MENU_BUTTON,
    ACTION_TAP_ON_CORNER_BONUS_BUTTON,
    ACTION_TAP_ON_VOICE_BUTTON_HOMEPAGE,
    TAP_ON_X_BUTTON_ON_OMNIBAR,
    LONG_PRESS_ON_CORNER_MENU_BUTTON,
    ENTER_PRESSED_ON_OMNIBAR
}

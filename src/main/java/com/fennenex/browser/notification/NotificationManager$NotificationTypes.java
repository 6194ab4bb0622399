package com.fennenex.browser.notification;

/**
 * ERROR is the default whenever parsing fails or the action is not recognised.
 */
public enum NotificationManager$NotificationTypes{
        LINK, NEWS, SEARCH, BOOKMARK, ACHIEVEMENTS, ERROR
    }

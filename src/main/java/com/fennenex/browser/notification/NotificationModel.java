/*
 * Empty common supertype for payloads returned by NotificationManager.getNotificationModel.
 */
package com.fennenex.browser.notification;

public abstract class NotificationModel {
}

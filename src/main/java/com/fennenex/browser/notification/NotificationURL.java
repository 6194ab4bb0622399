/*
 * Notification payload holding one URL, returned by getLink; bookmark payloads extend it.
 */
package com.fennenex.browser.notification;

public class NotificationURL extends NotificationModel{

    private String url;

    public NotificationURL(String url) {
        this.url = url;
    }

    public String getLink() {
        return url;
    }

}

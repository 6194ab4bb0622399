/*
 * Notification payload holding a single keyword, which NotificationManager builds for both search
 * and news actions.
 */
package com.fennenex.browser.notification;

public class NotificationKeyword extends NotificationModel{
    private String keyword;

    public NotificationKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}

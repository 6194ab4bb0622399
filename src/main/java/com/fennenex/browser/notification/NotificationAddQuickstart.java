/*
 * Keyword notification that also carries a quick-start title, read through getQuickStartTitle
 * alongside the inherited keyword.
 */
package com.fennenex.browser.notification;

public class NotificationAddQuickstart extends NotificationKeyword{
    private String quickStartTitle;

    public NotificationAddQuickstart(String keyword, String url, String quickStartTitle) {
        super(keyword);
        this.quickStartTitle = quickStartTitle;
    }

    public String getQuickStartTitle() {
        return quickStartTitle;
    }

}

package com.fennenex.browser.bookmarks.bookmark;

import com.fennenex.browser.utils.StrUtil;
import com.fennenex.browser.utils.URLUtils;

/**
 * Checks a bookmark's entered title and url before it is saved. A null title is not checked, so
 * the url alone can be validated.
 */
public class BookmarkValidator {

    private String title;
    private String url;

    public BookmarkValidator(String title, String url) {
        this.title = title;
        this.url = url;
    }

    /**
     * True when the url is a web address and the title, if given, is not blank.
     */
    public boolean isBookmarkValid() {
        if (title != null && StrUtil.safeEmpty(title.trim())) {
            return false;
        }
        return URLUtils.isValidURL(url);
    }
}

/*
 * Brand subclass of the shared bookmarks screen; no added behaviour.
 */
package com.fennenex.iwireless.browser.ui.activity;

public class BookmarksActivity extends com.fennenex.browser.ui.activity.BookmarksActivity {
}

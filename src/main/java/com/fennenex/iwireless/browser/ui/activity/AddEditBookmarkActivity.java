/*
 * Brand subclass of the shared add/edit bookmark screen; adds no behaviour.
 */
package com.fennenex.iwireless.browser.ui.activity;

public class AddEditBookmarkActivity extends com.fennenex.browser.ui.activity.AddEditBookmarkActivity {
}

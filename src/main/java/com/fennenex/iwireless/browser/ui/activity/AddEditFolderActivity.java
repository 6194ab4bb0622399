/*
 * Brand subclass of the shared add/edit folder screen, unchanged.
 */
package com.fennenex.iwireless.browser.ui.activity;

public class AddEditFolderActivity extends com.fennenex.browser.ui.activity.AddEditFolderActivity {
}

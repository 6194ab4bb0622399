/*
 * Brand subclass of the shared downloads screen; adds no behaviour.
 */
package com.fennenex.iwireless.browser.ui.activity;

public class DownloadActivity extends com.fennenex.browser.ui.activity.DownloadActivity {
}

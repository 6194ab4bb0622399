package com.fennenex.iwireless.browser.ui.activity;

/**
 * Brand subclass of the shared quick-start add page screen, unchanged.
 */
public class QuickStartAddPageActivity extends com.fennenex.browser.ui.activity.QuickStartAddPageActivity {
}

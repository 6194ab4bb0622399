package com.fennenex.iwireless.browser.ui.activity;

/**
 * Brand subclass of the shared version screen, left unchanged.
 */
public class VersionActivity extends com.fennenex.browser.ui.activity.VersionActivity {

}

package com.fennenex.iwireless.browser.ui.activity;

/**
 * About page
 */

public class AboutActivity extends com.fennenex.browser.ui.activity.AboutActivity {
}

package com.fennenex.iwireless.browser.ui.activity;

/**
 * Brand subclass of the shared settings screen; adds no behaviour.
 */
public class SettingsActivity extends com.fennenex.browser.ui.activity.SettingsActivity {
}

package com.fennenex.iwireless.browser.ui.activity;

/**
 * Brand subclass of the shared privacy settings screen, unchanged.
 */
public class PrivacySettingsActivity extends com.fennenex.browser.ui.activity.PrivacySettingsActivity {
}

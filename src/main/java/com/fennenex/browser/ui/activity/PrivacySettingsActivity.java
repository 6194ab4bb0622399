/*
 * Runs SettingsActivity unchanged, only declaring the ntent_activity_settings content view.
 */
package com.fennenex.browser.ui.activity;

import com.fennenex.browser.inject.ContentView;

@ContentView("ntent_activity_settings")
public class PrivacySettingsActivity extends SettingsActivity{

}

/*
 * Shows the application version in a single text view under a toolbar with an up button; the
 * shared toolbar search field is hidden because there is nothing to filter.
 */
package com.fennenex.browser.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.fennenex.browser.inject.ContentView;
import com.fennenex.browser.inject.InjectView;
import com.fennenex.browser.utils.VersionUtils;

@ContentView("ntent_activity_version")
public class VersionActivity extends BaseActivity {

	@InjectView("versionText")
	TextView version;

	@InjectView("activityToolbar")
	Toolbar mToolbar;

	@InjectView("searchViewToolbar")
	SearchView searchView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		searchView.setVisibility(View.GONE);

		// Uses the same VersionUtils string that the settings version row falls back to.
		version.setText(VersionUtils.getVersion());

	}
}

/*
 * Shows an About screen with four tappable entries, each of which records analytics and then opens
 * something. Version starts the brand helper's version intent and leaves this screen open. Terms,
 * privacy policy and licenses each start the brand helper's browser intent, post a LaunchURLEvent
 * carrying a link string resource on the Otto bus, and finish this activity. The annotated views
 * are used only after super.onCreate, which sets the layout and runs the injector.
 */
package com.fennenex.browser.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.LaunchURLEvent;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.inject.ContentView;
import com.fennenex.browser.inject.InjectView;
import com.fennenex.browser.utils.ApplicationHelper;

@ContentView("ntent_activity_about")
public class AboutActivity extends BaseActivity
{
	@InjectView("version")
	TextView version;
	@InjectView("termsAndConditions")
	TextView termsAndConditions;
	@InjectView("privacyPolicy")
	TextView privacyPolicy;
	@InjectView("aboutContainer")
	protected ViewGroup aboutContainer;
	@InjectView("activityToolbar")
	Toolbar mToolbar;
	@InjectView("searchViewToolbar")
	SearchView searchView;
	TextView license;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// getSupportActionBar on the next line depends on this toolbar having just been installed
		// as the action bar.
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The toolbar layout includes a search view, which this screen hides.
		searchView.setVisibility(View.GONE);

		// license has no InjectView annotation, so it is looked up directly. It must exist in the
		// layout, or setting its listener below throws a NullPointerException.
		license = (TextView) findViewById(R.id.license);

		version.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Each handler logs its label twice, once through LocalyticsManager and once as a
				// main-menu event through the analytics manager, then adds an entry-specific
				// event.
				LocalyticsManager.getInstance(AboutActivity.this).mainMenu("Version");
				AnalyticsModel analyticsItem = Analytics.EVENT_MAIN_MENU.createEvent("Version");
				DbManager.getAnalyticsManager().addTestEvent(analyticsItem);
				AnalyticsModel item = Analytics.EVENT_ABOUT_PRESSED.createEvent();
				DbManager.getAnalyticsManager().addTestEvent(item);
				// Unlike the three link entries, Version does not finish, so back returns to
				// About.
				startActivity(ApplicationHelper.getBrandHelper().createVersionIntent());
			}
		});

		termsAndConditions.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				LocalyticsManager.getInstance(AboutActivity.this).mainMenu("Terms and Conditions");
				AnalyticsModel analyticsItem = Analytics.EVENT_MAIN_MENU.createEvent("Terms and Conditions");
				DbManager.getAnalyticsManager().addTestEvent(analyticsItem);
				AnalyticsModel item = Analytics.EVENT_TERMS_AND_CONDITIONS_PRESSED.createEvent();
				DbManager.getAnalyticsManager().addTestEvent(item);
				// The URL is not put in the intent; it travels in the bus event posted next.
				startActivity(ApplicationHelper.getBrandHelper().createBrowserIntent());
				OttoBus.getInstance().post(new LaunchURLEvent(AboutActivity.this,
						getString(R.string.ntent_settings_terms_and_conditions_link)));
				// Finishing removes About from the back stack, so leaving the opened page does not
				// return here.
				finish();
			}
		});

		privacyPolicy.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				LocalyticsManager.getInstance(AboutActivity.this).mainMenu("Privacy Policy");
				AnalyticsModel analyticsItem = Analytics.EVENT_MAIN_MENU.createEvent("Privacy Policy");
				DbManager.getAnalyticsManager().addTestEvent(analyticsItem);
				AnalyticsModel item = Analytics.EVENT_PRIVACY_POLICY_PRESSED.createEvent();
				DbManager.getAnalyticsManager().addTestEvent(item);
				startActivity(ApplicationHelper.getBrandHelper().createBrowserIntent());
				OttoBus.getInstance().post(new LaunchURLEvent(AboutActivity.this,
						getString(R.string.ntent_settings_privacy_policy_link)));
				// This follows the terms flow, using the privacy policy link.
				finish();
			}
		});

		license.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				LocalyticsManager.getInstance(AboutActivity.this).mainMenu("Licenses");
				AnalyticsModel analyticsItem = Analytics.EVENT_MAIN_MENU.createEvent("Licenses");
				DbManager.getAnalyticsManager().addTestEvent(analyticsItem);
				AnalyticsModel item = Analytics.EVENT_LICENSES_PRESSED.createEvent();
				DbManager.getAnalyticsManager().addTestEvent(item);
				startActivity(ApplicationHelper.getBrandHelper().createBrowserIntent());
				OttoBus.getInstance().post(new LaunchURLEvent(AboutActivity.this,
						getString(R.string.ntent_settings_licenses_link)));
				// This follows the terms flow, using the licenses link.
				finish();
			}
		});
	}
}

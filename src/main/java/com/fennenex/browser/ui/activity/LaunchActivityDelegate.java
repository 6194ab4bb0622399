/*
 * Acts as a pass-through launch screen: it does first-launch work, restarts ReferrerService when a
 * pending referrer value is stored, then starts the browser and finishes at once without an
 * animation. The overridden startActivity copies the launch intent's extras, action and data onto
 * the browser intent, so the browser receives what this activity was started with. The media feed
 * callbacks only store the fetched response.
 */
package com.fennenex.browser.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.config.ConfigManager;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.inject.ContentView;
import com.fennenex.browser.mediafeed.DynamicContentConstants;
import com.fennenex.browser.mediafeed.MediaFeedExceptionListener;
import com.fennenex.browser.mediafeed.MediaFeedFetchAndParse;
import com.fennenex.browser.mediafeed.MediaFeedListener;
import com.fennenex.browser.service.ReferrerService;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.utils.ApplicationHelper;
import com.fennenex.browser.utils.IntentUtils;

/**
 * Empty Activity Delegate that forwards its launch intent to the browser activity.
 */
@ContentView("ntent_activity_launch_delegate")
public class LaunchActivityDelegate extends BaseActivity implements MediaFeedExceptionListener, MediaFeedListener {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// This block runs only while INITIAL_APP_LAUNCH reads true; clearing it below makes later
		// starts skip the Localytics call, the analytics event and the endpoint and feed fetches.
		if (SettingsManager.getInstance().readBoolean(SettingDefinition.INITIAL_APP_LAUNCH)) {

			// Track initial launch
			final LocalyticsManager localytics = LocalyticsManager.getInstance(this
					.getApplicationContext());
			localytics.initialAppLaunch();

			//analytics reporting
			final AnalyticsModel analyticsModel =
					Analytics.EVENT_INITIAL_APP_LAUNCH.createEvent();

			DbManager.getAnalyticsManager().addTestEvent(analyticsModel);
			SettingsManager.getInstance().getSetting(SettingDefinition.INITIAL_APP_LAUNCH).set(false);

			//Fetch Endpoints
			final DisplayMetrics metrics = getResources().getDisplayMetrics();
			// Endpoints are requested with the screen density in dpi.
			ConfigManager.getInstance(this).fetchEndpoints(null, metrics.densityDpi);

			//Fetch feed end points
			new MediaFeedFetchAndParse(this, this)
					.fetchMediaFeedEndPoint(DynamicContentConstants.endpointMediaFeedUrl);
		}

		// A referrer that the partner refused is sent again on every start until it goes through.
		if (getSharedPreferences(ReferrerService.PREFS_NAME, MODE_PRIVATE).contains(ReferrerService.KEY_INTENT_UTM_CONTENT)) {
			// The check only asks whether the key exists in the preferences, whatever its value.
			startService(new Intent(this, ReferrerService.class));
		}

		launchBrowserAcitivity();
		// finish follows startActivity so this activity leaves the back stack right after handing
		// off.
		finish();
		// No transition animation
		overridePendingTransition(0, 0);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	/**
	 * Back is ignored during the brief time this activity is shown.
	 */
	@Override
	public void onBackPressed() {
		//Do nothing
	}

	private void launchBrowserAcitivity() {
		final Intent intent =
				ApplicationHelper.getBrandHelper().createBrowserIntent();
		startActivity(intent);
	}

	@Override
	public void startActivity(Intent intent) {
		// Every start made through this activity, not only the browser launch, receives the
		// sanitized launch intent's extras, action and data, and opens in a new task that clears
		// activities above it.
		Intent orgIntent = IntentUtils.sanitizeIntent(getIntent());
		intent.putExtras(orgIntent);
		intent.setAction(orgIntent.getAction());
		intent.setAction(orgIntent.getAction());
		intent.setData(orgIntent.getData());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		super.startActivity(intent);
	}

	@Override
	public void mediaFeedResponseReceived(final String response) {
		// The raw response is stored as-is; nothing is parsed here.
		SettingsManager.getInstance().getSetting(SettingDefinition.MEDIA_FEED_JSON_RESPONSE).set(response);
	}

	@Override
	public void onMediaFeedExceptionReceived() {

	}
}

/*
 * Builds a settings screen of titled sections from a list of Section entries. Each section holds
 * SettingAndListener rows that are either a SettingDefinition, rendered by the Setting's own
 * generateView, or a named extra row such as the version row. onCreate fills sectionList via
 * getSettings and renders it with addSettingsViews, and the toolbar SearchView switches between
 * that full rendering and addFilteredViews as the query changes. Both render methods rebuild
 * settingDefinitionsList and re-register this activity as change listener on each shown Setting,
 * while onResume and onPause add and remove those same listeners. Each boolean change is reported
 * as analytics events in onSettingChanged.
 */
package com.fennenex.browser.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennenex.browser.BrowserApplication;
import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsEventsConstants;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.inject.ContentView;
import com.fennenex.browser.inject.InjectView;
import com.fennenex.browser.settings.Setting;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingResources;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.utils.ApplicationHelper;
import com.fennenex.browser.utils.VersionUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@ContentView("ntent_activity_settings")
public class SettingsActivity extends BaseActivity implements Setting.OnSettingChangedListener<Boolean> {

	/**
	 * Name of the extra row that shows the app version and, when clicked, opens the About screen.
	 */
	public static final String EXTRA_SETTING_VERSION = "version";
	public static final String EXTRA_SETTING_FAQS = "faqs";
	@InjectView("settingsContainer")
	protected ViewGroup settingsContainer;

	@InjectView("activityToolbar")
	Toolbar mToolbar;

	@InjectView("searchViewToolbar")
	SearchView searchView;

	/**
	 * Settings currently rendered on screen; this activity is registered as listener on each of
	 * them, so the list must be emptied only after those listeners are removed.
	 */
	List<Setting> settingDefinitionsList = new ArrayList<Setting>();

	/**
	 * Sections in display order, kept so that clearing the search query can render the full list
	 * again.
	 */
	protected List<Section> sectionList = new ArrayList<Section>();


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// getSettings appends to this same field and returns it, so the assignment keeps one list
		// instance.
		sectionList = getSettings();
		addSettingsViews(sectionList);

		// Filtering happens on every text change, so a submit needs no extra work; returning true
		// marks it as handled.
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Filter
				if(newText.trim().length() == 0) {
					// Whitespace-only queries reset to the full sectioned view; otherwise a query
					// such as "  Cookies " becomes "cookies" and is matched case-insensitively
					// against setting names.
					addSettingsViews(sectionList);
				}
				else {
					addFilteredViews(sectionList, newText.trim().toLowerCase());
				}
				return true;
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSettingChanged(Setting<Boolean> setting, Boolean oldValue, Boolean newValue) {
		// Refreshes application-wide settings first, then logs the change: the key is the
		// SettingDefinition's enum name, and each value is sent in its String form, "true" or
		// "false".
		BrowserApplication.initializeSettings();
		String settingKey = SettingsManager.getInstance().getDefinition(setting).name();

		AnalyticsModel checkmarkEvent = Analytics.EVENT_CHECKMARK_PRESSED.createEvent(settingKey, String.valueOf(newValue));
		DbManager.getAnalyticsManager().addTestEvent(checkmarkEvent);
		LocalyticsManager.getInstance(getApplicationContext()).settingsModified(settingKey, String.valueOf(oldValue), String.valueOf(newValue));

		// The analytics name for the modified event comes from settingsValueMapper keyed by the
		// enum name; a key with no mapping yields null here.
		String settingValue = AnalyticsEventsConstants.settingsValueMapper.get(settingKey);
		AnalyticsModel settingsModifiedEvent = Analytics.EVENT_SETTINGS_MODIFIED.createEvent(settingValue, String.valueOf(oldValue), String.valueOf(newValue));
		DbManager.getAnalyticsManager().addTestEvent(settingsModifiedEvent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Listeners follow the visible lifecycle, attached on resume and detached in onPause, so
		// this activity does not log changes made while it is paused.
		addSettingDefinitionListeners(settingDefinitionsList);
	}

	@Override
	public void onPause() {
		super.onPause();
		removeSettingDefinitionListeners(settingDefinitionsList);
	}

	void removeSettingDefinitionListeners(List<Setting> list) {
		for(Setting setting : list)
			setting.removeOnSettingChangedListener(this);
	}

	void addSettingDefinitionListeners(List<Setting> list) {
		for(Setting setting : list)
			setting.addOnSettingChangedListener(this);
	}

	/**
	 * The version row opens the About screen; clicks on other extra rows trigger no action.
	 */
	protected void addSettingOnClickListener(View settingContainer, final String setting) {
		settingContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (EXTRA_SETTING_VERSION.equals(setting))
					startActivity(ApplicationHelper.getBrandHelper().createAboutIntent());
			}
		});
	}

	protected void addFilteredViews(List<Section> sectionList, String filterString) {
		// Filtered results are flat: matching rows go straight into settingsContainer with no
		// section headers.
		settingsContainer.removeAllViews();

		// Listeners on the previously shown settings are dropped before the list is forgotten,
		// otherwise those settings would keep notifying this activity.
		removeSettingDefinitionListeners(settingDefinitionsList);
		settingDefinitionsList.clear();

		for (Section section : sectionList) {

			// Setting
			if (section.getSettingAndListenerList() != null) {
				for (SettingAndListener settingAndListener : section.getSettingAndListenerList()) {
					SettingDefinition settingDefinition = settingAndListener.getSettingDefinition();
					String settingName = settingAndListener.getOtherSetting();

					if (settingDefinition != null) {
						// The filter is matched against the lowercased localized name only;
						// descriptions are not searched.
						if(getResources().getString(SettingResources.getResources(settingDefinition).getNameResource()).toLowerCase()
								.contains(filterString)) {
							Setting setting = SettingsManager.getInstance().getSetting(settingDefinition);
							settingsContainer.addView(setting.generateView(this, settingDefinition));
							settingDefinitionsList.add(setting);
						}
					} else if (settingName != null) {

						SettingResources.Resources settingResources = SettingResources.getExtraSettingResources(settingName);

						if(getResources().getString(settingResources.getNameResource()).toLowerCase()
								.contains(filterString)) {
							// Get Views
							View settingView = LayoutInflater.from(this).inflate(R.layout.ntent_view_setting_boolean, null);
							SwitchCompat settingSwitch = (SwitchCompat) settingView.findViewById(R.id.settingSwitch);
							settingView.findViewById(R.id.settingDescription);
							ViewGroup otherLayout = (ViewGroup) settingView.findViewById(R.id.otherSettingLayout);
							ImageView otherImageView = (ImageView) settingView.findViewById(R.id.settingImageOther);
							TextView otherNameTextView = (TextView) settingView.findViewById(R.id.settingNameOther);
							TextView otherSubNameTextView = (TextView) settingView.findViewById(R.id.settingSubNameOther);

							// Set View Source resources
							if (settingResources.getImageResource() != -1)
								otherImageView.setImageDrawable(getResources().getDrawable(settingResources.getImageResource()));
							if (settingResources.getNameResource() != -1)
								otherNameTextView.setText(getResources().getString(settingResources.getNameResource()));
							// The version row shows the runtime version string only when no
							// sub-name resource is defined for it; otherwise the resource text is
							// used.
							if (settingName.equals(SettingsActivity.EXTRA_SETTING_VERSION) && settingResources.getSubNameResource() == -1)
								otherSubNameTextView.setText(VersionUtils.getVersion());
							else if (settingResources.getSubNameResource() != -1)
								otherSubNameTextView.setText(settingResources.getSubNameResource());

							// Set Layout resources
							otherLayout.setVisibility(View.VISIBLE);
							settingSwitch.setVisibility(View.GONE);

							// Set Views
							settingsContainer.addView(settingView);

							// Add listeners
							if (settingAndListener.isAddListener()) {
								// Only rows created with isAddListener true become clickable; in
								// getSettings that is just the version row.
								addSettingOnClickListener(settingView, settingName);
							}
						}
					}
				}
			}
		}

		// Registers on just the matched settings, so changes made in the filtered view are still
		// logged.
		addSettingDefinitionListeners(settingDefinitionsList);
	}

	protected void addSettingsViews(List<Section> sectionList) {
		// Full render: one section template is inflated per Section, and its rows are added to the
		// template's inner container before the section is attached.
		settingsContainer.removeAllViews();

		removeSettingDefinitionListeners(settingDefinitionsList);
		settingDefinitionsList.clear();

		for (Section section : sectionList) {

			// Section
			View sectionView = LayoutInflater.from(this).inflate(R.layout.ntent_view_settings_template, settingsContainer, false);
			TextView sectionTextView = (TextView) sectionView.findViewById(R.id.settingSectionTitle);
			LinearLayout sectionLayout = (LinearLayout) sectionView.findViewById(R.id.settingsSectionContainer);
			sectionTextView.setText(getResources().getString(section.getSectionNameResourceId()));
			// The privacy section's title opens the privacy settings screen.
			if (section.getSectionNameResourceId() == R.string.settings_activity_section_privacy_and_security && !(this instanceof PrivacySettingsActivity))
				sectionTextView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(ApplicationHelper.getBrandHelper().createPrivacySettingsIntent());
					}
				});

			// Setting
			if (section.getSettingAndListenerList() != null) {
				for (SettingAndListener settingAndListener : section.getSettingAndListenerList()) {
					SettingDefinition settingDefinition = settingAndListener.getSettingDefinition();
					String settingName = settingAndListener.getOtherSetting();

					// Rows with a SettingDefinition take precedence; the otherSetting name is read
					// only when the definition is null, as the String constructor of
					// SettingAndListener leaves it.
					if (settingDefinition != null) {
						// Each definition renders its own view through generateView; the Setting
						// is kept so listeners can be attached once all rows are built.
						Setting setting = SettingsManager.getInstance().getSetting(settingDefinition);
						sectionLayout.addView(setting.generateView(this, settingDefinition));
						settingDefinitionsList.add(setting);

					} else if (settingName != null) {

						// Get Views
						View settingView = LayoutInflater.from(this).inflate(R.layout.ntent_view_setting_boolean, null);
						SwitchCompat settingSwitch = (SwitchCompat) settingView.findViewById(R.id.settingSwitch);
						settingView.findViewById(R.id.settingDescription);
						ViewGroup otherLayout = (ViewGroup) settingView.findViewById(R.id.otherSettingLayout);
						ImageView otherImageView = (ImageView) settingView.findViewById(R.id.settingImageOther);
						TextView otherNameTextView = (TextView) settingView.findViewById(R.id.settingNameOther);
						TextView otherSubNameTextView = (TextView) settingView.findViewById(R.id.settingSubNameOther);

						// Set View Source resources
						SettingResources.Resources settingResources = SettingResources.getExtraSettingResources(settingName);
						if (settingResources.getImageResource() != -1)
							otherImageView.setImageDrawable(getResources().getDrawable(settingResources.getImageResource()));
						if (settingResources.getNameResource() != -1)
							otherNameTextView.setText(getResources().getString(settingResources.getNameResource()));
						if (settingName.equals(SettingsActivity.EXTRA_SETTING_VERSION) && settingResources.getSubNameResource() == -1)
							otherSubNameTextView.setText(VersionUtils.getVersion());
						else if (settingResources.getSubNameResource() != -1)
							otherSubNameTextView.setText(settingResources.getSubNameResource());

						// Set Layout resources
						otherLayout.setVisibility(View.VISIBLE);
						settingSwitch.setVisibility(View.GONE);

						sectionLayout.addView(settingView);

						// Other
						if (settingAndListener.isAddListener())
							addSettingOnClickListener(settingView, settingName);

					}
				}
			}

			settingsContainer.addView(sectionView);
		}

		addSettingDefinitionListeners(settingDefinitionsList);
	}


	protected List<Section> getSettings() {
		// Private-browser brands get a general section with only popup blocking and no homepage
		// section; other brands get password, autofill and popup options plus homepage options.
		// The privacy and about sections are added for every brand.
		if (ApplicationHelper.getBrandHelper().isPrivateBrowser()) {
			sectionList.add(new Section(R.string.settings_activity_section_general, new LinkedList<SettingDefinition>() {{
				add(SettingDefinition.BLOCK_POPUPS);}},
					null, new ArrayList<SettingAndListener>() {{
				add(new SettingAndListener(SettingDefinition.BLOCK_POPUPS, false));}}));
		} else {
			sectionList.add(new Section(R.string.settings_activity_section_general, new LinkedList<SettingDefinition>() {{
				add(SettingDefinition.ALLOW_SAVING_PASSWORDS);
				add(SettingDefinition.ALLOW_AUTOFILL);
				add(SettingDefinition.BLOCK_POPUPS);}},
					null, new ArrayList<SettingAndListener>() {{
				add(new SettingAndListener(SettingDefinition.ALLOW_SAVING_PASSWORDS, false));
				add(new SettingAndListener(SettingDefinition.ALLOW_AUTOFILL, false));
				add(new SettingAndListener(SettingDefinition.BLOCK_POPUPS, false));}}));

			sectionList.add(new Section(R.string.settings_activity_section_homepage, new LinkedList<SettingDefinition>() {{
				add(SettingDefinition.ALLOW_MOSTVISITED);
				add(SettingDefinition.ALLOW_FAVORITES);}},
					null, new ArrayList<SettingAndListener>() {{
				add(new SettingAndListener(SettingDefinition.ALLOW_MOSTVISITED, false));
				add(new SettingAndListener(SettingDefinition.ALLOW_FAVORITES, false));}}));
		}

		sectionList.add(new Section(R.string.settings_activity_section_privacy_and_security, new LinkedList<SettingDefinition>() {{
			add(SettingDefinition.ALLOW_COOKIES);
			add(SettingDefinition.REQUEST_DO_NOT_TRACK);
			add(SettingDefinition.SHOW_SEARCH_SUGGESTIONS);
			add(SettingDefinition.ALLOW_THIRD_PARTY_COOKIES);}},
				null, new ArrayList<SettingAndListener>() {{
			add(new SettingAndListener(SettingDefinition.ALLOW_COOKIES, false));
			add(new SettingAndListener(SettingDefinition.REQUEST_DO_NOT_TRACK, false));
			add(new SettingAndListener(SettingDefinition.SHOW_SEARCH_SUGGESTIONS, false));
			add(new SettingAndListener(SettingDefinition.ALLOW_THIRD_PARTY_COOKIES, false));}}));

		// The about section has no SettingDefinition rows; its single extra row is the version,
		// created with a click listener.
		sectionList.add(new Section(R.string.settings_activity_section_about, null, new ArrayList<String>() {{
			add(SettingsActivity.EXTRA_SETTING_VERSION);}},
				new ArrayList<SettingAndListener>() {{
			add(new SettingAndListener(SettingsActivity.EXTRA_SETTING_VERSION, true));
		}}));
		// Returns the field itself, now holding the sections appended by this call.
		return sectionList;
	}

	/**
	 * One titled block of the screen; the render methods read its title resource and
	 * settingAndListenerList, and a null list gives a section title with no rows.
	 */
	public class Section {

		private int sectionNameResourceId;
		private List<SettingDefinition> settingDefinitionList;
		private List<String> otherSettingsList;
		private List<SettingAndListener> settingAndListenerList;

		public Section(int sectionNameResourceId, List<SettingDefinition> settingDefinitionList, List<String> otherSettingsList, List<SettingAndListener> settingAndListenerList) {
			this.sectionNameResourceId = sectionNameResourceId;
			this.settingDefinitionList = settingDefinitionList;
			this.otherSettingsList = otherSettingsList;
			this.settingAndListenerList = settingAndListenerList;
		}

		public int getSectionNameResourceId() {
			return sectionNameResourceId;
		}

		public List<SettingDefinition> getSettingDefinitionList() {
			return settingDefinitionList;
		}

		public List<String> getOtherSettingsList() {
			return otherSettingsList;
		}

		public List<SettingAndListener> getSettingAndListenerList() {
			return settingAndListenerList;
		}
	}

	/**
	 * One row of a section: exactly one of settingDefinition and otherSetting is set, depending on
	 * the constructor, and isAddListener decides whether an extra row gets a click handler.
	 */
	public class SettingAndListener {
		private SettingDefinition settingDefinition;
		private String otherSetting;
		boolean isAddListener = false;

		SettingAndListener(SettingDefinition settingDefinition, boolean isAddListener) {
			this.settingDefinition = settingDefinition;
			this.isAddListener = isAddListener;
		}

		public SettingAndListener(String otherSetting, boolean isAddListener) {
			this.otherSetting = otherSetting;
			this.isAddListener = isAddListener;
		}

		public SettingDefinition getSettingDefinition() {
			return settingDefinition;
		}

		public String getOtherSetting() {
			return otherSetting;
		}

		public boolean isAddListener() {
			return isAddListener;
		}
	}
}

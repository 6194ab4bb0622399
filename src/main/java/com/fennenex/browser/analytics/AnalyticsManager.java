package com.fennenex.browser.analytics;

import static com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsEventsConstants.ADJUST;
import static com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsEventsConstants.ANALYTICS;
import static com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsEventsConstants.LOCALYTICS;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.featureswitcher.Features;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.ui.activity.FeedbackActivity;
import com.fennenex.browser.utils.AnalyticsUtils;
import com.fennenex.browser.utils.NtentThreadPool;
import com.fennenex.browser.utils.StrUtil;
import com.localytics.android.Localytics;

import org.chromium.chrome.browser.tab.Tab;
import org.chromium.chrome.browser.tabmodel.TabModelSelector;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Hands each event to the systems its type names (the own analytics queue in the database,
 * Localytics, Adjust), keeps the tab mode and foreground sessions, and turns the tab mode and data
 * records into events before a batch is sent.
 */
public class AnalyticsManager {

    AnalyticsDb mDb;
    int mCurrentTabMode = TabModeState.TAB_MODE_NORMAL;
    boolean mMainActivityResume;

    private Context mContext;
    private TabModelSelector mTabModelSelector;
    private Tab mTab;
    /**
     * Start requests wait here for the next tab shown, which gives them its url.
     */
    private final List<AnalyticsModel> mStartRequests = new ArrayList<>();

    public AnalyticsManager(Context context, DbManager.DbWrapper dbWrapper) {
        mContext = context;
        mDb = new AnalyticsDb(dbWrapper);
    }

    /**
     * A null event is dropped. The database write runs on the thread pool.
     */
    public void addTestEvent(final AnalyticsModel event) {
        if (event == null) {
            return;
        }
        // The feedback mail lists the latest events recorded here.
        FeedbackActivity.EventsForFeedback.addEvent(event.getName());
        if ((event.getType() & ANALYTICS) > 0) {
            final long timestamp = System.currentTimeMillis();
            final List<AnalyticsEvent.EventProperty> properties = AnalyticsEvent.getPropertiesFromMap(event.getKeyValues());
            NtentThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    mDb.addToAnalyticsTable(timestamp, event.getName(), event.getGroup(), properties);
                }
            });
        }
        if ((event.getType() & LOCALYTICS) > 0) {
            Localytics.tagEvent(event.getName(), event.getKeyValues());
        }
        // The Adjust event's one value is its token, e.g. "search" or "page_view".
        if ((event.getType() & ADJUST) > 0 && event.getKeyValues() != null && Features.supportsAdjustEvents()) {
            String token = event.getKeyValues().get("");
            if (!StrUtil.safeEmpty(token)) {
                Adjust.trackEvent(new AdjustEvent(token));
            }
        }
    }

    /**
     * The event is recorded when the next tab is shown, with that tab's url; an event whose
     * filter matches the url goes to the filter's veto callback instead.
     */
    public void addEventStartRequest(AnalyticsModel event) {
        if (event == null) {
            return;
        }
        synchronized (mStartRequests) {
            mStartRequests.add(event);
        }
    }

    public void onTabShown() {
        List<AnalyticsModel> requests;
        synchronized (mStartRequests) {
            requests = new ArrayList<>(mStartRequests);
            mStartRequests.clear();
        }
        String url = mTab != null ? mTab.getUrl() : null;
        for (AnalyticsModel event : requests) {
            event.setURL(url);
            if (!Analytics.vetoes(event)) {
                addTestEvent(event);
            }
        }
    }

    /**
     * A tab is closing, so the start requests waiting for a page are dropped.
     */
    public void eventEndSessionRequest() {
        synchronized (mStartRequests) {
            mStartRequests.clear();
        }
    }

    public void clearFilters() {
        for (Analytics analytics : Analytics.values()) {
            analytics.clearFilter();
        }
    }

    public void setTabModelSelector(TabModelSelector selector) {
        mTabModelSelector = selector;
    }

    /**
     * A change between normal and incognito tabs is recorded in the tab mode table.
     */
    public void setTab(Tab tab) {
        mTab = tab;
        int tabMode = tab != null && tab.isIncognito() ? TabModeState.TAB_MODE_INCOGNITO : TabModeState.TAB_MODE_NORMAL;
        if (tabMode != mCurrentTabMode) {
            mCurrentTabMode = tabMode;
            NtentThreadPool.getInstance().execute(new TabModeStateRunnable(this));
        }
    }

    public void onNtentBrowserActivityResume() {
        mMainActivityResume = true;
        NtentThreadPool.getInstance().execute(new ResumeTabModeRunnable(this));
    }

    public void onNtentBrowserActivityPause() {
        mMainActivityResume = false;
        NtentThreadPool.getInstance().execute(new TabModeStateRunnable(this));
    }

    /**
     * The app comes back to the foreground when it had none of its activities started; after more
     * than ANALYTICS_SESSION_TIMER away, that starts a new session.
     */
    public void onActivityStart(Activity activity) {
        SettingsManager settings = SettingsManager.getInstance();
        long now = System.currentTimeMillis();
        settings.getSetting(SettingDefinition.LAST_ACTIVITY_NAME).set(activity.getClass().getName());
        if (!settings.readBoolean(SettingDefinition.IS_APP_RESUMED)) {
            if (now - settings.readLong(SettingDefinition.IS_APP_RESUMED_TIME) > settings.readLong(SettingDefinition.ANALYTICS_SESSION_TIMER)) {
                AnalyticsUtils.resetSessionId(mContext);
                settings.getSetting(SettingDefinition.OVERLAY_SESSION_COUNT).set(settings.readInt(SettingDefinition.OVERLAY_SESSION_COUNT) + 1);
            }
            settings.getSetting(SettingDefinition.IS_APP_RESUMED).set(true);
            settings.getSetting(SettingDefinition.APP_FOREGROUND_TIME).set(now);
        }
    }

    public void onActivityResume(Activity activity) {
        SettingsManager.getInstance().getSetting(SettingDefinition.ACTIVITY_FOREGROUND_TIME).set(System.currentTimeMillis());
    }

    /**
     * Stopping the activity that started last sends the app to the background.
     */
    public void onActivityStop(Activity activity) {
        SettingsManager settings = SettingsManager.getInstance();
        if (activity.getClass().getName().equals(settings.readString(SettingDefinition.LAST_ACTIVITY_NAME))) {
            long now = System.currentTimeMillis();
            settings.getSetting(SettingDefinition.IS_APP_RESUMED).set(false);
            settings.getSetting(SettingDefinition.IS_APP_RESUMED_TIME).set(now);
            addTestEvent(Analytics.EVENT_APP_BACKGROUNDED.createEvent());
            addTestEvent(Analytics.EVENT_SESSION_APP_FOREGROUND_TIME.createEvent(AnalyticsUtils.getSessionId(mContext),
                    String.valueOf(now - settings.readLong(SettingDefinition.APP_FOREGROUND_TIME))));
        }
    }

    public int getSessionsCount() {
        return SettingsManager.getInstance().readInt(SettingDefinition.OVERLAY_SESSION_COUNT);
    }

    /**
     * Runs on the sending thread: the time spent in each tab mode while the browser was resumed,
     * the data used and the open tab count become events in the queue.
     */
    public void updateMiscEvents() {
        long now = System.currentTimeMillis();
        List<TabModeState> states = mDb.getAllTabModeStates();
        long[] timeInMode = new long[2];
        for (int i = 0; i < states.size(); i++) {
            TabModeState state = states.get(i);
            long end = i + 1 < states.size() ? states.get(i + 1).getTimeStamp() : SystemClock.elapsedRealtime();
            if (state.isResume() && state.getTabMode() >= 0 && state.getTabMode() < 2) {
                timeInMode[state.getTabMode()] += end - state.getTimeStamp();
            }
        }
        if (!states.isEmpty()) {
            addToQueue(now, Analytics.EVENT_TIME_SPENT_IN_TAB_MODE.createEvent(
                    String.valueOf(timeInMode[TabModeState.TAB_MODE_INCOGNITO]), String.valueOf(timeInMode[TabModeState.TAB_MODE_NORMAL])));
        }
        if (!mDb.isDataTableEmpty()) {
            long dataUsed = 0;
            for (DataUsed record : mDb.getAllDataUsedRecords()) {
                dataUsed += record.getDataUsed();
            }
            addToQueue(now, Analytics.EVENT_DATA_USED.createEvent(String.valueOf(dataUsed)));
            mDb.deleteAllDataEvents();
        }
        if (mTabModelSelector != null) {
            addToQueue(now, Analytics.EVENT_CURRENT_TAB_COUNT.createEvent(String.valueOf(mTabModelSelector.getTotalTabCount())));
        }
    }

    private void addToQueue(long timestamp, AnalyticsModel event) {
        mDb.addToAnalyticsTable(timestamp, event.getName(), event.getGroup(), AnalyticsEvent.getPropertiesFromMap(event.getKeyValues()));
    }

    public boolean hasEventsToSend() {
        return !mDb.isAnalyticsTableEmpty();
    }

    public List<AnalyticsEvent> getAllEventsFromDb() {
        return mDb.getAllAnalyticsEvents();
    }

    public void deleteAllEvents() {
        new ClearEventsRunnable(this).run();
    }

    /**
     * Written again after the tables are cleared, so the next batch starts from the current tab
     * mode.
     */
    public void addCurrentMainActivityState() {
        new TabModeStateRunnable(this).run();
    }

    /**
     * Builds an ordered key map, where insertion order is kept and a repeated key overwrites its value
     * but keeps its first position.
     */
    public static class KeyValueBuilder {

      private LinkedHashMap<String, String[]> mKeyValues;

      public KeyValueBuilder() {
        mKeyValues = new LinkedHashMap<>();
      }

      public KeyValueBuilder addKeyValue(String key, String[] values) {
        mKeyValues.put(key, values);
        return this;
      }

      public KeyValueBuilder addKey(String key) {
        // A null value marks a key that has no values.
        mKeyValues.put(key, null);
        return this;
      }

      /**
       * Returns the live map, not a copy, so later adds change what was already built.
       */
      public LinkedHashMap<String, String[]> build() {
        return mKeyValues;
      }
    }
}

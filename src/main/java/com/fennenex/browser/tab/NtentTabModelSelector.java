/*
 * The browser's tab model selector: a normal and an incognito model. New tabs come from the
 * activity's tab creators. The normal model's URLs and selected index are saved by saveTabs and
 * re-opened by loadTabs; incognito tabs are never saved. Every tab gets the selector's fullscreen
 * manager.
 */
package com.fennenex.browser.tab;

import android.content.Context;
import android.content.SharedPreferences;

import org.chromium.chrome.browser.compositor.layouts.OverviewModeBehavior;
import org.chromium.chrome.browser.compositor.layouts.content.TabContentManager;
import org.chromium.chrome.browser.fullscreen.ChromeFullscreenManager;
import org.chromium.chrome.browser.tab.Tab;
import org.chromium.chrome.browser.tabmodel.TabCreatorManager;
import org.chromium.chrome.browser.tabmodel.TabModel;
import org.chromium.chrome.browser.tabmodel.TabModelImpl;
import org.chromium.chrome.browser.tabmodel.TabModelSelectorBase;
import org.chromium.content_public.browser.LoadUrlParams;
import org.json.JSONArray;
import org.json.JSONException;

public class NtentTabModelSelector extends TabModelSelectorBase {
    private static final String PREFS_NAME = "ntent_tab_state";
    private static final String KEY_URLS = "urls";
    private static final String KEY_INDEX = "index";

    private final Context context;
    private final TabCreatorManager tabCreatorManager;
    private TabContentManager tabContentManager;
    private OverviewModeBehavior overviewModeBehavior;
    private ChromeFullscreenManager fullscreenManager;
    private boolean initialized;

    public NtentTabModelSelector(Context context, TabCreatorManager tabCreatorManager) {
        this.context = context;
        this.tabCreatorManager = tabCreatorManager;
        initialize(false, new TabModelImpl(false), new TabModelImpl(true));
    }

    /** Called once the native side is up; tabs may be opened from then on. */
    public void onNativeLibraryReady(TabContentManager tabContentManager) {
        this.tabContentManager = tabContentManager;
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setOverviewModeBehavior(OverviewModeBehavior overviewModeBehavior) {
        this.overviewModeBehavior = overviewModeBehavior;
    }

    /** Hands the manager to every open tab; tabs opened later get it from their creator. */
    public void setFullscreenManager(ChromeFullscreenManager fullscreenManager) {
        this.fullscreenManager = fullscreenManager;
        for (TabModel model : getModels()) {
            for (int i = 0; i < model.getCount(); i++) {
                model.getTabAt(i).setFullscreenManager(fullscreenManager);
            }
        }
    }

    public ChromeFullscreenManager getFullscreenManager() {
        return fullscreenManager;
    }

    @Override
    public Tab openNewTab(LoadUrlParams loadUrlParams, TabModel.TabLaunchType type, Tab parent,
            boolean incognito) {
        return tabCreatorManager.getTabCreator(incognito).createNewTab(loadUrlParams, type, parent);
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Saves the URL of every normal tab and which one is selected. */
    public void saveTabs() {
        TabModel model = getModel(false);
        JSONArray urls = new JSONArray();
        for (int i = 0; i < model.getCount(); i++) {
            urls.put(model.getTabAt(i).getUrl());
        }
        getPreferences().edit().putString(KEY_URLS, urls.toString())
                .putInt(KEY_INDEX, model.index()).apply();
    }

    /**
     * Re-opens the saved normal tabs, selects the saved one and returns how many were opened.
     * Incognito tabs are never saved, so the flag changes nothing.
     */
    public int loadTabs(boolean ignoreIncognitoFiles) {
        int restored = 0;
        SharedPreferences preferences = getPreferences();
        try {
            JSONArray urls = new JSONArray(preferences.getString(KEY_URLS, "[]"));
            for (int i = 0; i < urls.length(); i++) {
                String url = urls.optString(i);
                if (url.isEmpty()) continue;
                openNewTab(new LoadUrlParams(url), TabModel.TabLaunchType.FROM_RESTORE, null, false);
                restored++;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TabModel model = getModel(false);
        int index = preferences.getInt(KEY_INDEX, TabModel.INVALID_TAB_INDEX);
        if (restored > 0 && index >= 0 && index < model.getCount()) {
            model.setIndex(index, TabModel.TabSelectionType.FROM_USER);
        }
        markTabStateInitialized();
        return restored;
    }
}

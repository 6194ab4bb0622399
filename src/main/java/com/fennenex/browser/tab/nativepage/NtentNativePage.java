/*
 * Base for a browser tab page drawn by an Android view inflated from a layout, with subclasses
 * supplying the layout id and an onShow hook. The constructor calls activate, which stores the
 * tab, records the selector's current tab model, inflates the view when the page is not alive, and
 * registers this object as observer of the tab, its tab model selector and every model of that
 * selector. The isAlive flag, set by activate and cleared by destroy, gates inflation, selection
 * handling and cleanup. Thumbnail methods share a dirty flag and the last captured measured size
 * to decide when a fresh capture is needed.
 */
package com.fennenex.browser.tab.nativepage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennenex.browser.R;
import com.fennenex.browser.tab.NtentTab;

import java.util.List;
import java.util.Map;

import org.chromium.chrome.browser.NativePage;
import org.chromium.chrome.browser.compositor.layouts.content.InvalidationAwareThumbnailProvider;
import org.chromium.chrome.browser.tab.EmptyTabObserver;
import org.chromium.chrome.browser.tab.Tab;
import org.chromium.chrome.browser.tabmodel.TabList;
import org.chromium.chrome.browser.tabmodel.TabModel;
import org.chromium.chrome.browser.tabmodel.TabModel.TabLaunchType;
import org.chromium.chrome.browser.tabmodel.TabModelObserver;
import org.chromium.chrome.browser.tabmodel.TabModelSelector;
import org.chromium.chrome.browser.tabmodel.TabModelSelectorObserver;
import org.chromium.chrome.browser.tabmodel.TabModelUtils;
import org.chromium.chrome.browser.util.ViewUtils;

public abstract class NtentNativePage extends EmptyTabObserver implements NativePageType, NativePage, InvalidationAwareThumbnailProvider, TabModelObserver, TabModelSelectorObserver {
    /** Page labels given with the data collected on the home page's buttons. */
    public static final String FEED_TAB_LABEL = "Feed";
    public static final String HOMEPAGE_TAB_LABEL = "Homepage";

    private NativeTabState nativeTabState;
    private View nativeView;
    /**
     * Tab this page is attached to; the constructor sets it through activate, and later
     * didSelectTab can replace it.
     */
    private Tab currentTab;
    private Context context;
    /**
     * Measured width and height recorded at the last captureThumbnail, zero before any capture.
     */
    private int oldWidth;
    private int oldHeight;
    /**
     * Starts true so the first check requests a capture once the view has a nonzero size.
     */
    private boolean shouldCaptureThumbnail = true;
    /**
     * Model whose TabModelObserver registration onTabModelSelected moves when the selector
     * switches models.
     */
    private TabModel currentTabModel;
    private Map<String, Object> extraData;

    private boolean isAlive = false;

    /**
     * Because activate runs here, subclass overrides of getViewResourceId, onInflate and isAlive
     * execute before the subclass's own field initializers.
     */
    public NtentNativePage(Context context, Tab tab, Map<String, Object> extraData, NativeTabState nativeTabState) {
        this.context = context;
        this.extraData = extraData;
        this.nativeTabState = nativeTabState;
        activate(tab);
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return nativeView;
    }

    public void updateForUrl(String s) {

    }

    public int getBackgroundColor() {
        return Color.WHITE;
    }

    /**
     * Layout inflated by activate; its root must be a ViewGroup, since destroy casts the view to
     * one.
     */
    protected abstract int getViewResourceId();

    public final void activate(Tab currentTab) {

        // The tab is replaced only when it differs by equals; tab must be an NtentTab or the casts
        // below throw ClassCastException.
        if (this.currentTab == null || !this.currentTab.equals(currentTab)) {
            this.currentTab = currentTab;
            currentTabModel = ((NtentTab) this.currentTab).getTabModelSelector().getCurrentModel();
        }

        if (!isAlive()) {
            // Inflating with a null parent means the root element's layout attributes are not
            // applied here.
            nativeView = getInflater().inflate(getViewResourceId(), null);
            onInflate();
        }

        currentTabModel = ((NtentTab) this.currentTab).getTabModelSelector().getCurrentModel();
        ((NtentTab) this.currentTab).getTabModelSelector().addObserver(this);
        currentTab.addObserver(this);

        for (TabModel tabModel : ((NtentTab) this.currentTab).getTabModelSelector().getModels()) {
            tabModel.addObserver(this);
        }

        isAlive = true;
    }

    /**
     * The typed getters below cast getExtraData's result to their declared return type; a missing
     * key yields null, and a stored value of another type throws ClassCastException.
     */
    protected String getExtraInteger(String key) {
        return (String) getExtraData(key);
    }

    protected Integer getExtraDouble(String key) {
        return (Integer) getExtraData(key);
    }

    protected Double getExtraLong(String key) {
        return (Double) getExtraData(key);
    }

    protected Float getExtraFloat(String key) {
        return (Float) getExtraData(key);
    }

    protected String getExtraString(String key) {
        return (String) getExtraData(key);
    }

    /**
     * Returns null alike when the map is null, the key is absent, or the key maps to null.
     */
    protected Object getExtraData(String key) {
        if (extraData != null && extraData.containsKey(key)) {
            return extraData.get(key);
        }

        return null;
    }

    public boolean isAlive() {
        return isAlive;
    }

    protected void onInflate() {

    }

    /**
     * Does nothing unless the page is alive. Observers are removed from the stored tab, which
     * didSelectTab replaces only with a tab showing this page. The view is cast to ViewGroup, so layouts
     * whose root is not a ViewGroup fail here.
     */
    public void destroy() {
        if (currentTab != null && isAlive()) {
            currentTab.removeObserver(this);
            currentTab.getTabModelSelector().removeObserver(this);
            for (TabModel tabModel : ((NtentTab) currentTab).getTabModelSelector().getModels()) {
                tabModel.removeObserver(this);
            }
            ((ViewGroup) nativeView).removeAllViews();
            nativeView = null;
            isAlive = false;
        }
    }

    public LayoutInflater getInflater() {
        return (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Compares by reference, not equals; a null model or null tab gives false.
     */
    protected static boolean isTabCurrentInModel(TabList model, Tab tab) {
        boolean out = false;

        if (model != null) {
            Tab currentTab = TabModelUtils.getCurrentTab(model);
            if (tab != null && currentTab == tab) {
                out = true;
            }
        }

        return out;
    }

    /**
     * Checks if this page's tab is not the current tab of the current tab model.
     *
     * @return True if this page's tab exists and is not the currently selected one.
     */
    protected boolean isInBackground() {
        Tab currentTab = getCurrentTab();
        if (currentTab == null) return false;
        TabModelSelector model = currentTab.getTabModelSelector();
        return !isTabCurrentInModel(model.getCurrentModel(), currentTab);
    }

    public int getThemeColor() {
        return getContext().getResources().getColor(R.color.white);
    }

    public Tab getCurrentTab() {
        return currentTab;
    }

    @Override
    public NativeTabState getNativePageState() {
        return nativeTabState;
    }

    @Override
    public boolean shouldCaptureThumbnail() {
        // A view with zero laid-out width or height is never captured, whatever the flag says.
        if (nativeView.getWidth() == 0 || nativeView.getHeight() == 0) {
            return false;
        }

        // Otherwise capture when invalidated or when the measured size changed since the last
        // capture: captured at 1080 by 1920, then measured at 1920 by 1080, gives true.
        return shouldCaptureThumbnail || oldWidth != nativeView.getMeasuredWidth() || oldHeight != nativeView.getMeasuredHeight();
    }

    public boolean handleBackPressed() {
        //Returns whether this native tab handled the back press
        return false;
    }


    @Override
    public void captureThumbnail(Canvas canvas) {
        // Size is recorded before drawing so the next shouldCaptureThumbnail compares against this
        // capture; clearing the flag afterwards keeps later checks false until a resize or
        // invalidateThumbnail.
        oldWidth = nativeView.getMeasuredWidth();
        oldHeight = nativeView.getMeasuredHeight();
        ViewUtils.captureBitmap(nativeView, canvas);
        shouldCaptureThumbnail = false;
    }

    ////// OBSERVER

    @Override
    public void onShown(Tab tab) {
        super.onShown(tab);
    }

    @Override
    public void onHidden(Tab tab) {
        super.onHidden(tab);
    }

    @Override
    public void onDestroyed(Tab tab) {
        super.onDestroyed(tab);
    }

    @Override
    public void didSelectTab(Tab tab, TabModel.TabSelectionType type, int lastId) {
        // Events that arrive after destroy are ignored. Otherwise the selected tab is stored only
        // when it is showing this page.
        if (isAlive()) {
            if (tab != null && tab.isNativePage() && tab.getNativePage().equals(this)) {
                currentTab = tab;
                onShow();
            }
        }
    }

    /**
     * Model events other than tab selection do nothing; only didSelectTab and onTabModelSelected
     * act.
     */
    @Override
    public void willAddTab(Tab tab, TabLaunchType type) {

    }

    @Override
    public void didAddTab(Tab tab, TabLaunchType type) {

    }

    @Override
    public void didMoveTab(Tab tab, int newIndex, int curIndex) {

    }

    @Override
    public void tabRemoved(Tab tab) {

    }

    @Override
    public void willCloseTab(Tab tab, boolean animate) {

    }

    @Override
    public void didCloseTab(int tabId, boolean incognito) {

    }

    @Override
    public void tabPendingClosure(Tab tab) {

    }

    @Override
    public void tabClosureUndone(Tab tab) {

    }

    @Override
    public void tabClosureCommitted(Tab tab) {

    }

    @Override
    public void allTabsPendingClosure(List<Integer> list) {

    }

    @Override
    public void allTabsClosureCommitted() {

    }

    @Override
    public void onChange() {

    }

    @Override
    public void onNewTabCreated(Tab tab) {

    }

    @Override
    public void onTabModelSelected(TabModel tabModel, TabModel tabModel1) {
        // The first argument is treated as the newly selected model; when it equals the recorded
        // one, nothing changes, so no duplicate observer is added.
        if (!currentTabModel.equals(tabModel)) {
            currentTabModel.removeObserver(this);
            tabModel.addObserver(this);
            currentTabModel = tabModel;
        }
    }

    @Override
    public void onTabStateInitialized() {

    }

    public boolean needsToolbarShadow() {
        //Return true if tab needs a shadow from toolbar
        return false;
    }

    public void invalidateThumbnail() {
        // Forces the next shouldCaptureThumbnail to return true, provided the view has a nonzero
        // size.
        shouldCaptureThumbnail = true;
    }

    /**
     * Called from didSelectTab each time, while alive, a tab showing this page becomes selected.
     */
    protected abstract void onShow();
}

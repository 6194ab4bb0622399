// Stand-in for Chromium's LayoutManagerChrome, which no registry serves.
package org.chromium.chrome.browser.compositor.layouts;

import android.content.Context;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

import org.chromium.chrome.browser.compositor.LayerTitleCache;
import org.chromium.chrome.browser.compositor.layouts.content.TabContentManager;
import org.chromium.chrome.browser.compositor.layouts.eventfilter.EventFilter;
import org.chromium.chrome.browser.tab.Tab;
import org.chromium.chrome.browser.tabmodel.EmptyTabModelObserver;
import org.chromium.chrome.browser.tabmodel.TabModel;
import org.chromium.chrome.browser.tabmodel.TabModelObserver;
import org.chromium.chrome.browser.tabmodel.TabModelSelector;
import org.chromium.chrome.browser.tabmodel.TabModelUtils;
import org.chromium.ui.resources.ResourceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches between the current tab and the tab switcher (the overview layout), tells overview
 * observers, and hands touches to the overview while it shows; a tab opened in front leaves the
 * overview for it. Nothing animates: showing and hiding finish at once.
 */
public class LayoutManagerChrome implements OverviewModeBehavior, LayoutUpdateHost {
    /** Makes the overview layout. */
    public interface OverviewLayoutFactoryDelegate {
        Layout createOverviewLayout(Context context, LayoutUpdateHost updateHost,
                LayoutRenderHost renderHost, EventFilter eventFilter);
    }

    protected final LayoutManagerHost mHost;
    private final Layout mOverviewLayout;
    private final List<OverviewModeObserver> mObservers = new ArrayList<>();
    private final LayerTitleCache mLayerTitleCache;
    private final ResourceManager mResourceManager = new ResourceManager();
    private final GestureDetector mGestureDetector;
    private Layout mActiveLayout;
    private TabModelSelector mTabModelSelector;
    private TabContentManager mTabContentManager;
    private boolean mEnableAnimations = true;
    private final TabModelObserver mTabCreatedObserver = new EmptyTabModelObserver() {
        @Override
        public void didAddTab(Tab tab, TabModel.TabLaunchType type) {
            if (!overviewVisible() || type == TabModel.TabLaunchType.FROM_LONGPRESS_BACKGROUND) return;
            startHiding(tab.getId(), false);
            doneHiding();
        }
    };

    public LayoutManagerChrome(LayoutManagerHost host, OverviewLayoutFactoryDelegate factory) {
        mHost = host;
        Context context = host.getContext();
        mLayerTitleCache = new LayerTitleCache(context);
        LayoutRenderHost renderHost = host instanceof LayoutRenderHost ? (LayoutRenderHost) host : null;
        mOverviewLayout = factory.createOverviewLayout(context, this, renderHost, new EventFilter(context));
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mOverviewLayout.onDown(e.getEventTime(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mOverviewLayout.drag(e2.getEventTime(), e2.getX(), e2.getY(), -distanceX, -distanceY);
                pushFrame();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mOverviewLayout.fling(e2.getEventTime(), e2.getX(), e2.getY(), velocityX, velocityY);
                pushFrame();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                mOverviewLayout.click(e.getEventTime(), e.getX(), e.getY());
                return true;
            }
        });
    }

    /** Called once the tab models exist. */
    public void init(TabModelSelector selector, TabContentManager content) {
        mTabModelSelector = selector;
        mTabContentManager = content;
        mOverviewLayout.setTabModelSelector(selector, content);
        for (TabModel model : selector.getModels()) model.addObserver(mTabCreatedObserver);
    }

    public TabModelSelector getTabModelSelector() {
        return mTabModelSelector;
    }

    /** The overview while it shows or hides, else null (the current tab shows). */
    public Layout getActiveLayout() {
        return mActiveLayout;
    }

    public Layout getOverviewLayout() {
        return mOverviewLayout;
    }

    /**
     * The flag only reaches observers through onOverviewModeStartedHiding; showing and hiding
     * finish at once whatever its value, unlike Chromium, where it switches the layout animations
     * on or off.
     */
    public void setEnableAnimations(boolean enabled) {
        mEnableAnimations = enabled;
    }

    @Override
    public void addOverviewModeObserver(OverviewModeObserver observer) {
        if (!mObservers.contains(observer)) mObservers.add(observer);
    }

    @Override
    public void removeOverviewModeObserver(OverviewModeObserver observer) {
        mObservers.remove(observer);
    }

    private List<OverviewModeObserver> observers() {
        return new ArrayList<>(mObservers);
    }

    /** Draws a frame of the active layout. */
    private void pushFrame() {
        if (mActiveLayout == null) return;
        Rect viewport = new Rect(0, 0, mHost.getWidth(), mHost.getHeight());
        mActiveLayout.updateSceneLayer(viewport, viewport, mLayerTitleCache, mTabContentManager,
                mResourceManager, mHost.getFullscreenManager());
        // The scene layer is fetched but handed to nothing, unlike Chromium, where the frame's
        // scene layer goes to the compositor to be drawn.
        mActiveLayout.getSceneLayer();
        if (mHost instanceof LayoutRenderHost) ((LayoutRenderHost) mHost).requestRender();
    }

    protected void startShowing(Layout layout, boolean animate) {
        if (mTabContentManager != null && mTabModelSelector != null) {
            mTabContentManager.cacheTabThumbnail(mTabModelSelector.getCurrentTab());
        }
        mActiveLayout = layout;
        layout.show(System.currentTimeMillis(), animate);
        pushFrame();
        if (layout == mOverviewLayout) {
            for (OverviewModeObserver o : observers()) o.onOverviewModeStartedShowing(animate);
        }
    }

    @Override
    public void doneShowing() {
        if (mActiveLayout != mOverviewLayout) return;
        for (OverviewModeObserver o : observers()) o.onOverviewModeFinishedShowing();
    }

    /** Starts leaving the overview for the tab with the id, selecting it. */
    @Override
    public void startHiding(int nextTabId, boolean hintAtTabSelection) {
        if (mActiveLayout == null) return;
        for (OverviewModeObserver o : observers()) {
            o.onOverviewModeStartedHiding(mEnableAnimations, false);
        }
        if (mTabModelSelector == null) return;
        for (TabModel model : mTabModelSelector.getModels()) {
            int index = TabModelUtils.getTabIndexById(model, nextTabId);
            if (index == TabModel.INVALID_TAB_INDEX) continue;
            mTabModelSelector.selectModel(model.isIncognito());
            model.setIndex(index, TabModel.TabSelectionType.FROM_USER);
        }
    }

    @Override
    public void doneHiding() {
        if (mActiveLayout == null) return;
        mActiveLayout = null;
        for (OverviewModeObserver o : observers()) o.onOverviewModeFinishedHiding();
    }

    /** Whether the accessible (list) overview is used; the stand-in has only the stack. */
    protected boolean useAccessibilityLayout() {
        return false;
    }

    public void showOverview(boolean animate) {
        if (mActiveLayout == mOverviewLayout) return;
        startShowing(mOverviewLayout, animate);
        doneShowing();
    }

    public void hideOverview(boolean animate) {
        if (mActiveLayout != mOverviewLayout) return;
        Tab tab = mTabModelSelector == null ? null : mTabModelSelector.getCurrentTab();
        startHiding(tab == null ? Tab.INVALID_TAB_ID : tab.getId(), false);
        doneHiding();
    }

    @Override
    public boolean overviewVisible() {
        return mActiveLayout == mOverviewLayout;
    }

    /** Back leaves the overview when the current model has tabs. */
    public boolean onBackPressed() {
        if (!overviewVisible() || mTabModelSelector == null
                || mTabModelSelector.getCurrentModel().getCount() == 0) {
            return false;
        }
        hideOverview(true);
        return true;
    }

    /** Hands the touch to the current tab's view. */
    public boolean propagateEvent(MotionEvent e) {
        Tab tab = mTabModelSelector == null ? null : mTabModelSelector.getCurrentTab();
        return tab != null && tab.getView() != null && tab.getView().dispatchTouchEvent(e);
    }

    /** The overview takes every touch while it shows. */
    public boolean onInterceptTouchEvent(MotionEvent e, boolean isKeyboardShowing) {
        return overviewVisible();
    }

    public boolean onTouchEvent(MotionEvent e) {
        if (!overviewVisible()) return false;
        mGestureDetector.onTouchEvent(e);
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mActiveLayout != null) mActiveLayout.onUpOrCancel(e.getEventTime());
        }
        return true;
    }

    public void destroy() {
        mObservers.clear();
    }
}

// Stand-in for Chromium's CompositorViewHolder, which no registry serves.
package org.chromium.chrome.browser.compositor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.chromium.chrome.browser.compositor.layouts.LayoutManagerChrome;
import org.chromium.chrome.browser.compositor.layouts.LayoutManagerHost;
import org.chromium.chrome.browser.compositor.layouts.LayoutRenderHost;
import org.chromium.chrome.browser.compositor.layouts.content.TabContentManager;
import org.chromium.chrome.browser.fullscreen.ChromeFullscreenManager;
import org.chromium.chrome.browser.tab.EmptyTabObserver;
import org.chromium.chrome.browser.tab.Tab;
import org.chromium.chrome.browser.tabmodel.EmptyTabModelSelectorObserver;
import org.chromium.chrome.browser.tabmodel.TabCreatorManager;
import org.chromium.chrome.browser.tabmodel.TabModelSelector;
import org.chromium.chrome.browser.widget.ControlContainer;
import org.chromium.ui.base.WindowAndroid;

/**
 * Shows the current tab's view (its native page or web content) and info bars, follows the tab
 * model selector, and routes touches through the layout manager.
 */
public class CompositorViewHolder extends FrameLayout implements LayoutManagerHost, LayoutRenderHost {
    /** The surface the compositor would draw on (blank here). */
    public View mCompositorView;

    private View mRootView;
    private LayoutManagerChrome mLayoutManager;
    private TabModelSelector mTabModelSelector;
    private TabContentManager mTabContentManager;
    private ChromeFullscreenManager mFullscreenManager;
    private ControlContainer mControlContainer;
    private Tab mTab;
    private View mTabView;
    private View mInfoBarView;

    private final EmptyTabObserver mTabObserver = new EmptyTabObserver() {
        @Override
        public void onContentChanged(Tab tab) {
            setTab(tab);
        }
    };

    public CompositorViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The compositor surface here is a blank plain View, so nothing is composited onto it,
        // unlike Chromium, whose holder uses a dedicated compositor view that draws the layouts'
        // layers.
        mCompositorView = new View(context);
        addView(mCompositorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRootView(View rootView) {
        mRootView = rootView;
    }

    public void setLayoutManager(LayoutManagerChrome layoutManager) {
        mLayoutManager = layoutManager;
        if (mTabModelSelector != null) layoutManager.init(mTabModelSelector, mTabContentManager);
    }

    /**
     * Starts following the selector's current tab. The last two arguments (contextual search and
     * reader mode managers) are not used by the stand-in.
     */
    public void onFinishNativeInitialization(final TabModelSelector tabModelSelector,
            TabCreatorManager tabCreatorManager, TabContentManager tabContentManager,
            ViewGroup androidContentContainer, Object contextualSearchManager,
            Object readerModeManager) {
        mTabModelSelector = tabModelSelector;
        mTabContentManager = tabContentManager;
        if (mLayoutManager != null) mLayoutManager.init(tabModelSelector, tabContentManager);
        tabModelSelector.addObserver(new EmptyTabModelSelectorObserver() {
            @Override
            public void onChange() {
                setTab(tabModelSelector.getCurrentTab());
            }
        });
        setTab(tabModelSelector.getCurrentTab());
    }

    public void onNativeLibraryReady(WindowAndroid windowAndroid, TabContentManager tabContentManager) {
        // Only keeps the content manager; unlike Chromium, the window is ignored and no native
        // compositor is set up.
        mTabContentManager = tabContentManager;
    }

    public void setFullscreenHandler(ChromeFullscreenManager fullscreenManager) {
        mFullscreenManager = fullscreenManager;
    }

    @Override
    public ChromeFullscreenManager getFullscreenManager() {
        return mFullscreenManager;
    }

    public void setControlContainer(ControlContainer controlContainer) {
        mControlContainer = controlContainer;
    }

    /** The tab whose view is shown. */
    public Tab getTab() {
        return mTab;
    }

    private void setTab(Tab tab) {
        if (tab != mTab) {
            if (mTab != null) mTab.removeObserver(mTabObserver);
            mTab = tab;
            if (tab != null) tab.addObserver(mTabObserver);
        }
        mTabView = swap(mTabView, tab == null ? null : tab.getView(),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mInfoBarView = swap(mInfoBarView, tab == null ? null : tab.getInfoBarContainer(),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM));
    }

    private View swap(View oldView, View newView, LayoutParams params) {
        if (oldView == newView) return oldView;
        if (oldView != null) removeView(oldView);
        if (newView != null) {
            if (newView.getParent() instanceof ViewGroup) {
                ((ViewGroup) newView.getParent()).removeView(newView);
            }
            addView(newView, params);
        }
        return newView;
    }

    @Override
    public void requestRender() {
        // Only invalidates the blank view, unlike Chromium, where this asks the compositor to
        // produce a new frame of the active layout.
        mCompositorView.invalidate();
    }

    /** Every touch goes to the layout manager; the overview keeps those it intercepts. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (mLayoutManager != null) {
            if (mLayoutManager.onInterceptTouchEvent(e, false)) return mLayoutManager.onTouchEvent(e);
            mLayoutManager.onTouchEvent(e);
        }
        return super.dispatchTouchEvent(e);
    }
}

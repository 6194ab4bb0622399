// Stand-in for Chromium's Layout, which no registry serves.
package org.chromium.chrome.browser.compositor.layouts;

import android.content.Context;
import android.graphics.Rect;

import org.chromium.chrome.browser.compositor.LayerTitleCache;
import org.chromium.chrome.browser.compositor.layouts.content.TabContentManager;
import org.chromium.chrome.browser.compositor.layouts.eventfilter.EventFilter;
import org.chromium.chrome.browser.compositor.scene_layer.SceneLayer;
import org.chromium.chrome.browser.fullscreen.ChromeFullscreenManager;
import org.chromium.chrome.browser.tabmodel.TabModelSelector;
import org.chromium.ui.resources.ResourceManager;

/** A way of showing tabs, driven by the layout manager's gestures and frames. */
public abstract class Layout {
    private final Context mContext;
    protected final LayoutUpdateHost mUpdateHost;
    protected final LayoutRenderHost mRenderHost;
    protected TabModelSelector mTabModelSelector;
    protected TabContentManager mTabContentManager;
    private final SceneLayer mSceneLayer = new SceneLayer();
    private final Rect mViewport = new Rect();

    public Layout(Context context, LayoutUpdateHost updateHost, LayoutRenderHost renderHost,
            EventFilter eventFilter) {
        mContext = context;
        mUpdateHost = updateHost;
        mRenderHost = renderHost;
    }

    public Context getContext() {
        return mContext;
    }

    public void setTabModelSelector(TabModelSelector selector, TabContentManager manager) {
        mTabModelSelector = selector;
        mTabContentManager = manager;
    }

    /** The area last drawn into. */
    protected Rect getViewport() {
        return mViewport;
    }

    public void show(long time, boolean animate) {}

    public boolean onBackPressed() {
        return false;
    }

    /** The user picked a tab: the layout starts hiding in favour of it. */
    public void onTabSelecting(long time, int tabId) {
        mUpdateHost.startHiding(tabId, true);
        mUpdateHost.doneHiding();
    }

    public void onDown(long time, float x, float y) {}

    public void onUpOrCancel(long time) {}

    public void drag(long time, float x, float y, float dx, float dy) {}

    public void fling(long time, float x, float y, float velocityX, float velocityY) {}

    public void click(long time, float x, float y) {}

    protected SceneLayer getSceneLayer() {
        return mSceneLayer;
    }

    /** Called for each frame with the area to draw into. */
    protected void updateSceneLayer(Rect viewport, Rect contentViewport,
            LayerTitleCache layerTitleCache, TabContentManager tabContentManager,
            ResourceManager resourceManager, ChromeFullscreenManager fullscreenManager) {
        // Only records the viewport, so the scene layer stays the same empty object every frame,
        // unlike Chromium, where a layout fills its scene layer here for the compositor to draw.
        mViewport.set(viewport);
    }
}

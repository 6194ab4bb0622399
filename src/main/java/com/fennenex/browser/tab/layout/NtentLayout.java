/*
 * Replaces the phone tab-switcher stack layout with one that renders through its own tab scene
 * layer, reports tab selection on the app event bus and, in private browsing, blocks gestures that
 * would switch between stacks. Each compositor frame runs the inherited scene update first and
 * then pushes this layout's layers. Fling and drag input is classified into a swipe mode before it
 * reaches the parent, and only the SWITCH_STACK mode is dropped. The private flag is fixed at
 * construction, so one instance never changes behaviour.
 */
package com.fennenex.browser.tab.layout;

import android.content.Context;
import android.graphics.Rect;

import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.NtentLayoutTabSelectingEvent;

import org.chromium.chrome.browser.compositor.LayerTitleCache;
import org.chromium.chrome.browser.compositor.layouts.LayoutRenderHost;
import org.chromium.chrome.browser.compositor.layouts.LayoutUpdateHost;
import org.chromium.chrome.browser.compositor.layouts.content.TabContentManager;
import org.chromium.chrome.browser.compositor.layouts.eventfilter.EventFilter;
import org.chromium.chrome.browser.compositor.layouts.phone.StackLayout;
import org.chromium.chrome.browser.compositor.layouts.phone.StackLayout.SwipeMode;
import org.chromium.chrome.browser.compositor.scene_layer.SceneLayer;
import org.chromium.chrome.browser.fullscreen.ChromeFullscreenManager;
import org.chromium.ui.resources.ResourceManager;

public class NtentLayout extends StackLayout {
    /**
     * Created together with the layout and returned by getSceneLayer, so the compositor always
     * draws this scene layer and never the parent's.
     */
    private final AbstractTabSceneLayer sceneLayer = new NtentBaseTabSceneLayer();
    /**
     * When true, stack-switching flings and drags are swallowed; the factory supplies it.
     */
    private final boolean mIsPrivateBrowser;


    public NtentLayout(Context context, LayoutUpdateHost updateHost, LayoutRenderHost renderHost,
                       EventFilter eventFilter, boolean isPrivateBrowser) {
        super(context, updateHost, renderHost, eventFilter);
        mIsPrivateBrowser = isPrivateBrowser;
    }

    @Override
    protected SceneLayer getSceneLayer() {
        return sceneLayer;
    }

    @Override
    protected void updateSceneLayer(Rect viewport, Rect contentViewport,
                                    LayerTitleCache layerTitleCache, TabContentManager tabContentManager,
                                    ResourceManager resourceManager, ChromeFullscreenManager fullscreenManager) {
        // The parent update runs first so its layout state is current before this layer reads it
        // through the this argument below.
        super.updateSceneLayer(viewport, contentViewport, layerTitleCache,
                tabContentManager, resourceManager, fullscreenManager);

        sceneLayer.pushLayers(getContext(),
                viewport,
                contentViewport,
                this,
                layerTitleCache,
                tabContentManager,
                resourceManager);
    }


    @Override
    public void onTabSelecting(long time, int tabId) {
        // The event is posted before the parent handles the selection, so subscribers hear of it
        // while the switcher is still on screen.
        OttoBus.getInstance().post(
                new NtentLayoutTabSelectingEvent(tabId, time));

        super.onTabSelecting(time, tabId);
    }

    //no switching between stacks in private browsing
    @Override
    public void fling(long time, float x, float y, float vX, float vY) {
        // Outside private browsing, every fling goes straight to the parent.
        if (mIsPrivateBrowser) {
            // If no swipe mode is fixed yet, the inherited mInputMode is NONE and the mode is
            // worked out from this fling's position and velocity; otherwise the mode already
            // chosen for the gesture is kept.
            SwipeMode fling_mode = (mInputMode == SwipeMode.NONE) ? computeInputModeForFling(time, x, y, vX, vY) : mInputMode;

            // Only a stack switch is dropped; scrolling within the current stack still reaches the
            // parent.
            if (fling_mode == SwipeMode.SWITCH_STACK) {
                return;
            }
        }
        super.fling(time, x, y, vX, vY);
    }

    @Override
    protected void flingStacks(boolean forward) {
        // Also guards the direct stack fling, so a private browser never leaves its one stack by
        // this route.
        if (!mIsPrivateBrowser) {
            super.flingStacks(forward);
        }
    }

    @Override
    public void drag(long time, float x, float y, float dx, float dy){
        if (mIsPrivateBrowser){
            // Unlike fling, the mode is recomputed from each drag step and is not taken from
            // mInputMode.
            SwipeMode drag_mode = computeInputMode(time, x, y, dx, dy);
            if (drag_mode == SwipeMode.SWITCH_STACK) {
                return;
            }
        }
        super.drag(time, x, y, dx, dy);
    }


}

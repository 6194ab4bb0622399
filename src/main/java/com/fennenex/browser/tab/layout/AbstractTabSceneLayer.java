/*
 * Scene layer of the tab switcher: each frame the layout pushes what it shows into it.
 */
package com.fennenex.browser.tab.layout;

import android.content.Context;
import android.graphics.Rect;

import org.chromium.chrome.browser.compositor.LayerTitleCache;
import org.chromium.chrome.browser.compositor.layouts.Layout;
import org.chromium.chrome.browser.compositor.layouts.content.TabContentManager;
import org.chromium.chrome.browser.compositor.scene_layer.SceneLayer;
import org.chromium.ui.resources.ResourceManager;

public abstract class AbstractTabSceneLayer extends SceneLayer {
    public abstract void pushLayers(Context context, Rect viewport, Rect contentViewport,
            Layout layout, LayerTitleCache layerTitleCache, TabContentManager tabContentManager,
            ResourceManager resourceManager);
}

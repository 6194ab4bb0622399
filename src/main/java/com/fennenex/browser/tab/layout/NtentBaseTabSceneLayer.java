/*
 * The browser's tab switcher scene layer. No compositor draws here, so it keeps the viewport and
 * content viewport of the last frame pushed.
 */
package com.fennenex.browser.tab.layout;

import android.content.Context;
import android.graphics.Rect;

import org.chromium.chrome.browser.compositor.LayerTitleCache;
import org.chromium.chrome.browser.compositor.layouts.Layout;
import org.chromium.chrome.browser.compositor.layouts.content.TabContentManager;
import org.chromium.ui.resources.ResourceManager;

public class NtentBaseTabSceneLayer extends AbstractTabSceneLayer {
    private final Rect viewport = new Rect();
    private final Rect contentViewport = new Rect();

    @Override
    public void pushLayers(Context context, Rect viewport, Rect contentViewport, Layout layout,
            LayerTitleCache layerTitleCache, TabContentManager tabContentManager,
            ResourceManager resourceManager) {
        this.viewport.set(viewport);
        this.contentViewport.set(contentViewport);
    }
}

// Stand-in for Chromium's LayoutRenderHost, which no registry serves.
package org.chromium.chrome.browser.compositor.layouts;

/** Draws the layouts' frames. */
public interface LayoutRenderHost {
    void requestRender();
}

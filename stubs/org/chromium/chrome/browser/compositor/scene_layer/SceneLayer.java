// Stand-in for Chromium's SceneLayer, which no registry serves.
package org.chromium.chrome.browser.compositor.scene_layer;

/** What a layout hands the compositor to draw (the stand-in draws nothing). */
public class SceneLayer {
    public SceneLayer() {}
}

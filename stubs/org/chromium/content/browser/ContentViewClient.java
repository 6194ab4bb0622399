// Stand-in for Chromium's ContentViewClient, which no registry serves.
package org.chromium.content.browser;

/** Receives the content view's requests: the video embedder and top-controls offsets. */
public class ContentViewClient {
    public ContentVideoViewEmbedder getContentVideoViewEmbedder() {
        return null;
    }

    public void onTopControlsChanged(float topControlsOffsetY, float contentOffsetY) {}
}

/*
 * Shows a page's full-screen video above the browser: the video view covers the activity's
 * content, and the fullscreen manager is put in overlay video mode until the video leaves full
 * screen.
 */
package com.fennenex.browser.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.chromium.chrome.browser.fullscreen.FullscreenManager;
import org.chromium.content.browser.ContentVideoViewEmbedder;

/**
 * Holds a single fullscreen video view at a time, and toggles the fullscreen manager's overlay
 * video mode along with it.
 */
public class NtentVideoEmbedder implements ContentVideoViewEmbedder {
    private final Activity activity;
    private final FullscreenManager fullscreenManager;
    /**
     * The view currently added to the content root, or null when no video is shown;
     * exitFullscreenVideo relies on it to know what to remove.
     */
    private View videoView;

    public NtentVideoEmbedder(Activity activity, FullscreenManager fullscreenManager) {
        this.activity = activity;
        this.fullscreenManager = fullscreenManager;
    }

    @Override
    public void enterFullscreenVideo(View view) {
        // Clears any earlier video before the lookup, so a second call replaces the first video,
        // and a failed lookup still leaves nothing attached and overlay mode off.
        exitFullscreenVideo();
        ViewGroup content = activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) return;
        videoView = view;
        // The video is added last and fills the content root on both axes, so it draws above the
        // existing children.
        content.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (fullscreenManager != null) fullscreenManager.setOverlayVideoMode(true);
    }

    @Override
    public void exitFullscreenVideo() {
        // Returns at once when no video is shown, so repeated or early calls leave overlay mode
        // untouched.
        if (videoView == null) return;
        if (videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        videoView = null;
        if (fullscreenManager != null) fullscreenManager.setOverlayVideoMode(false);
    }
}

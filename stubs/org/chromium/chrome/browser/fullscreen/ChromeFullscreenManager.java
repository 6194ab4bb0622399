// Stand-in for Chromium's ChromeFullscreenManager, which no registry serves.
package org.chromium.chrome.browser.fullscreen;

import android.app.Activity;

import org.chromium.chrome.browser.tabmodel.TabModelSelector;
import org.chromium.chrome.browser.widget.ControlContainer;

import java.util.ArrayList;
import java.util.List;

/** Moves the control container with the page's top-controls offset and tells listeners. */
public class ChromeFullscreenManager extends FullscreenManager {
    /** Hears about control and content offsets. */
    public interface FullscreenListener {
        default void onContentOffsetChanged(float offset) {}

        default void onVisibleContentOffsetChanged(float offset, boolean needsAnimate) {}

        default void onControlsOffsetChanged(float topOffset, float bottomOffset,
                boolean needsAnimate) {}

        default void onToggleOverlayVideoMode(boolean enabled) {}

        /** Whether the page shows HTML full screen. */
        default boolean getHtmlFullscreen() {
            return false;
        }
    }

    private final ControlContainer mControlContainer;
    private final TabModelSelector mTabModelSelector;
    private final int mControlContainerHeight;
    private final List<FullscreenListener> mListeners = new ArrayList<>();
    private float mControlOffset;
    private float mContentOffset;
    private boolean mPersistentFullscreenMode;

    public ChromeFullscreenManager(Activity activity, ControlContainer controlContainer,
            TabModelSelector modelSelector, int resControlContainerHeight,
            boolean supportsBrowserOverride) {
        mControlContainer = controlContainer;
        mTabModelSelector = modelSelector;
        mControlContainerHeight =
                activity.getResources().getDimensionPixelSize(resControlContainerHeight);
        mContentOffset = mControlContainerHeight;
    }

    public void addListener(FullscreenListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeListener(FullscreenListener listener) {
        mListeners.remove(listener);
    }

    public int getTopControlsHeight() {
        return mControlContainerHeight;
    }

    public float getControlOffset() {
        return mControlOffset;
    }

    public float getContentOffset() {
        return mContentOffset;
    }

    @Override
    public void setOverlayVideoMode(boolean enabled) {
        if (enabled == isOverlayVideoMode()) return;
        super.setOverlayVideoMode(enabled);
        for (FullscreenListener l : new ArrayList<>(mListeners)) l.onToggleOverlayVideoMode(enabled);
    }

    @Override
    public void setPositionsForTabToNonFullscreen() {
        setPositionsForTab(0, mControlContainerHeight);
    }

    @Override
    public void setPositionsForTab(float controlsOffset, float contentOffset) {
        mControlOffset = controlsOffset;
        mContentOffset = contentOffset;
        if (mControlContainer != null && mControlContainer.getView() != null) {
            mControlContainer.getView().setTranslationY(controlsOffset);
        }
        for (FullscreenListener l : new ArrayList<>(mListeners)) {
            l.onContentOffsetChanged(contentOffset);
            l.onVisibleContentOffsetChanged(contentOffset, false);
            l.onControlsOffsetChanged(controlsOffset, 0, false);
        }
    }

    public boolean getPersistentFullscreenMode() {
        return mPersistentFullscreenMode;
    }

    /** Full screen that stays until turned off: the controls are moved away meanwhile. */
    public void setPersistentFullscreenMode(boolean enabled) {
        if (enabled == mPersistentFullscreenMode) return;
        mPersistentFullscreenMode = enabled;
        if (enabled) {
            // Only the control and content offsets change in this stub; Chromium's manager also
            // hides the Android status bar for persistent full screen.
            setPositionsForTab(-mControlContainerHeight, 0);
        } else {
            setPositionsForTabToNonFullscreen();
        }
    }
}

// Stand-in for Chromium's StackLayout, which no registry serves.
package org.chromium.chrome.browser.compositor.layouts.phone;

import android.content.Context;
import android.graphics.Rect;

import org.chromium.chrome.browser.compositor.layouts.Layout;
import org.chromium.chrome.browser.compositor.layouts.LayoutRenderHost;
import org.chromium.chrome.browser.compositor.layouts.LayoutUpdateHost;
import org.chromium.chrome.browser.compositor.layouts.eventfilter.EventFilter;
import org.chromium.chrome.browser.tabmodel.TabModel;

/**
 * The tab switcher: the current model's tabs as cards in equal bands down the viewport; horizontal
 * drags and flings switch between the normal and incognito stacks.
 */
public class StackLayout extends Layout {
    /** What the current gesture does. */
    public enum SwipeMode {
        NONE,
        SEND_TO_STACK,
        SWITCH_STACK
    }

    protected SwipeMode mInputMode = SwipeMode.NONE;

    public StackLayout(Context context, LayoutUpdateHost updateHost, LayoutRenderHost renderHost,
            EventFilter eventFilter) {
        super(context, updateHost, renderHost, eventFilter);
    }

    private boolean otherStackHasTabs() {
        if (mTabModelSelector == null) return false;
        TabModel other = mTabModelSelector.getModel(!mTabModelSelector.isIncognitoSelected());
        return other != null && other.getCount() > 0;
    }

    private SwipeMode modeFor(float x, float y) {
        if (x == 0 && y == 0) return SwipeMode.NONE;
        return Math.abs(x) > Math.abs(y) && otherStackHasTabs() ? SwipeMode.SWITCH_STACK
                : SwipeMode.SEND_TO_STACK;
    }

    protected SwipeMode computeInputMode(long time, float x, float y, float dx, float dy) {
        return modeFor(dx, dy);
    }

    protected SwipeMode computeInputModeForFling(long time, float x, float y, float vx, float vy) {
        return modeFor(vx, vy);
    }

    @Override
    public void show(long time, boolean animate) {
        mInputMode = SwipeMode.NONE;
    }

    @Override
    public void onDown(long time, float x, float y) {
        mInputMode = SwipeMode.NONE;
    }

    @Override
    public void onUpOrCancel(long time) {
        mInputMode = SwipeMode.NONE;
    }

    @Override
    public void drag(long time, float x, float y, float dx, float dy) {
        if (mInputMode == SwipeMode.NONE) mInputMode = computeInputMode(time, x, y, dx, dy);
    }

    @Override
    public void fling(long time, float x, float y, float velocityX, float velocityY) {
        SwipeMode mode = mInputMode == SwipeMode.NONE
                ? computeInputModeForFling(time, x, y, velocityX, velocityY) : mInputMode;
        if (mode == SwipeMode.SWITCH_STACK) flingStacks(velocityX < 0);
    }

    /** Switches to the incognito stack (towardIncognito) or back to the normal one. */
    protected void flingStacks(boolean towardIncognito) {
        if (mTabModelSelector == null) return;
        TabModel model = mTabModelSelector.getModel(towardIncognito);
        if (model != null && model.getCount() > 0) mTabModelSelector.selectModel(towardIncognito);
    }

    /** A tap selects the card under it. */
    @Override
    public void click(long time, float x, float y) {
        if (mTabModelSelector == null) return;
        TabModel model = mTabModelSelector.getCurrentModel();
        Rect viewport = getViewport();
        if (model.getCount() == 0 || viewport.height() <= 0) return;
        // The tap's band picks the card instead of hit-testing stacked cards as Chromium does:
        // with 4 tabs and a viewport 800 high, y = 450 gives 450 * 4 / 800 = 2, so the third tab
        // is selected.
        int index = (int) (y * model.getCount() / viewport.height());
        if (index < 0 || index >= model.getCount()) return;
        onTabSelecting(time, model.getTabAt(index).getId());
    }
}

/*
 * Drives the phone compositor with an overview layout made by NtentTabLayoutFactory, and links
 * layout changes and touch input to the app event bus. Entering or leaving the overview posts
 * UpdateTabLayoutEvent, and the doneShowing and doneHiding callbacks keep a local flag that show
 * and hide requests check first. Each touch is posted as a compositor scroll unless info bars are
 * present. With the swipe setting on, a gesture that starts at a screen edge and ends far enough
 * in posts back or forward navigation. The constructor registers with the bus and destroy
 * unregisters.
 */
package com.fennenex.browser.tab.layout;

import android.view.MotionEvent;

import com.fennenex.browser.bus.EventReceiver;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.ReceivesEvent;
import com.fennenex.browser.bus.event.CompositorScrollEvent;
import com.fennenex.browser.bus.event.GoBackEvent;
import com.fennenex.browser.bus.event.GoForwardEvent;
import com.fennenex.browser.bus.event.InfoBarEvent;
import com.fennenex.browser.bus.event.UpdateTabLayoutEvent;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;

import org.chromium.chrome.browser.compositor.layouts.Layout;
import org.chromium.chrome.browser.compositor.layouts.LayoutManagerChromePhone;
import org.chromium.chrome.browser.compositor.layouts.LayoutManagerHost;
import org.chromium.chrome.browser.compositor.layouts.OverviewModeBehavior;
import org.chromium.chrome.browser.tab.Tab;
import org.chromium.chrome.browser.tabmodel.TabModelUtils;

public class NtentLayoutManager extends LayoutManagerChromePhone implements EventReceiver, OverviewModeBehavior {

    /**
     * Returns null when there is no selector or the selector has no models, so callers must handle
     * a missing tab.
     */
    protected Tab getCurrentTab(){
        return (getTabModelSelector() != null && getTabModelSelector().getModels().size() > 0) ?
                TabModelUtils.getCurrentTab(getTabModelSelector()
                        .getCurrentModel()) : null;
    }

    /** Whether the overview mode is showing or not. */
    private boolean isInOverview = false;
    /**
     * Cleared whenever an InfoBarEvent reports info bars present, and set again when it reports
     * none.
     */
    private boolean shouldDispatchTouchEvents = true;
    /**
     * These three flags hold the state of one edge swipe from ACTION_DOWN to ACTION_UP.
     */
    private boolean isFromEdge = false;

    private boolean isRight = false;
    private boolean isLeft = false;
    /**
     * Both limits are in pixels because they are compared with raw MotionEvent x coordinates and
     * the display width.
     */
    private static final int MAXIMUM_EDGE_DISTANCE = 30;
    private static final int MINIMUM_DISTANCE = 200;

    /**
     * Creates a {@link LayoutManagerChromePhone} instance.
     * @param host                 A {@link LayoutManagerHost} instance.
     */

    public NtentLayoutManager(LayoutManagerHost host, boolean isPrivateBrowser) {
        // The factory passes the private-browsing flag on to every overview layout it creates.
        super(host, new NtentTabLayoutFactory(isPrivateBrowser));
        // The registration is held until destroy, which must be called or the bus keeps a
        // reference to this manager.
        OttoBus.getInstance().register(this);
    }
    @Override
    public void onRegisteredToBus(int id){
    }

    @Override
    public void startHiding(int nextTabId, boolean hintAtTabSelection) {
        super.startHiding(nextTabId, hintAtTabSelection);
        // The check runs after super.startHiding, against whichever layout is still active at that
        // point.
        if (getActiveLayout() == getOverviewLayout()) {
            OttoBus.getInstance().post(
                    new UpdateTabLayoutEvent(false));
        }
    }

    @Override
    protected void startShowing(Layout layout, boolean animate) {
        super.startShowing(layout, animate);
        if (layout == getOverviewLayout()) {

            OttoBus.getInstance().post(
                    new UpdateTabLayoutEvent(true));
        }
    }

    @Override
    protected boolean useAccessibilityLayout() {
        return false;
    }

    @Override
    public void doneHiding() {
        super.doneHiding();
        // The flag changes only when an animation completes, so an overview that is still
        // animating counts as not visible.
        isInOverview = false;
    }

    @Override
    public void doneShowing() {
        super.doneShowing();
        isInOverview = true;
    }


    /**
     * Called when the Android back key is pressed.
     */
    @Override
    public boolean onBackPressed() {
        // The back press is handed to the active layout; with no active layout it is left
        // unhandled.
        if (getActiveLayout() != null) {
            return getActiveLayout().onBackPressed();
        }

        return false;
    }

    // OverViewModeBehavior
    @Override
    public void showOverview(boolean animate){
        // Guards against showing again when the overview is already up, and hideOverview below
        // against hiding it twice.
        if (!isInOverview){
            super.showOverview(animate);
        }
    }

    @Override
    public void hideOverview(boolean animate){
        if(isInOverview){
            super.hideOverview(animate);
        }
    }

    @Override
    public boolean overviewVisible(){
        return isInOverview;
    }

    /**
     * This layout manager has no news feed layout, so the feed is never showing.
     */
    public boolean newsFeedVisible(){
        return false;
    }


    @Override
    public boolean propagateEvent(MotionEvent e){
        return super.propagateEvent(e);
    }

    @Override
    public void destroy() {
        OttoBus.getInstance().unregister(this);
        super.destroy();
    }

    @ReceivesEvent(InfoBarEvent.class)
    public void onInfoBarEvent(InfoBarEvent ev){
        // An empty info bar set allows scroll events to be posted; any info bar stops them.
        shouldDispatchTouchEvents = ev.isEmpty();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e, boolean isKeyboardShowing) {
        return super.onInterceptTouchEvent(e, isKeyboardShowing);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (shouldDispatchTouchEvents) {
            // Every touch action is posted, not only moves.
            OttoBus.getInstance().post(new CompositorScrollEvent(e));
        }

        // The setting is read on every touch event, so a change takes effect during the same
        // session.
        if (SettingsManager.getInstance().readBoolean(SettingDefinition.SWIPE_TO_NAVIGATE)) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // isRight: swipe starting at the left edge; isLeft: swipe starting at the right edge
                    isRight = e.getEdgeFlags() == MotionEvent.EDGE_LEFT || e.getX() < MAXIMUM_EDGE_DISTANCE;
                    // Example on a 1080 px screen: a press at x 10 sets isRight, and a press at x
                    // 1060 sets isLeft because 1080 - 1060 = 20 < 30.
                    isLeft = e.getEdgeFlags() == MotionEvent.EDGE_RIGHT || mHost.getContext().getResources().getDisplayMetrics().widthPixels - e.getX() < MAXIMUM_EDGE_DISTANCE;
                    isFromEdge = isRight || isLeft;
                    break;
                case MotionEvent.ACTION_UP:
                    if (isFromEdge) {
                        // Continuing the example, release at x 250 (at least 200) goes back, and
                        // release at x 800 after a right-edge start goes forward since 1080 - 800
                        // = 280; a start that sets both flags is treated as back.
                        if (isRight && e.getX() >= MINIMUM_DISTANCE) {
                            OttoBus.getInstance().post(new GoBackEvent());
                        } else if (isLeft && mHost.getContext().getResources().getDisplayMetrics().widthPixels - e.getX() >= MINIMUM_DISTANCE) {
                            OttoBus.getInstance().post(new GoForwardEvent());
                        }
                    }
                    // Reset on every release, whether or not a navigation was posted.
                    isFromEdge = false;
                    isRight = false;
                    isLeft = false;
                    break;
                default:
                    break;
            }
        }

        // The parent always gets the event, including swipes that also triggered navigation.
        return super.onTouchEvent(e);
    }
}

// Stand-in for Chromium's ContentViewCore, which no registry serves.
package org.chromium.content.browser;

import android.content.Context;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.chromium.content_public.browser.GestureStateListener;
import org.chromium.content_public.browser.WebContents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view side of a WebContents. Its container view draws nothing; touches on it are turned into
 * scroll and fling gestures and top-controls offsets, and injected JavaScript objects are kept.
 */
public class ContentViewCore {
    private static long sNextNativePointer = 1;

    public final Map<String, Pair<Object, Class>> mJavaScriptInterfaces = new HashMap<>();
    public long mNativeContentViewCore;
    public WebContents mWebContents;

    private final Context mContext;
    private final ViewGroup mContainerView;
    private final Map<String, Object> mInjectedObjects = new HashMap<>();
    private final List<GestureStateListener> mGestureStateListeners = new ArrayList<>();
    private ContentViewClient mContentViewClient = new ContentViewClient();
    private int mTopControlsHeightPix;
    private boolean mTopControlsShrinkBlinkSize;
    private float mTopControlsOffsetY;
    private boolean mScrollInProgress;
    private float mLastY;
    private VelocityTracker mVelocityTracker;

    public ContentViewCore(Context context, WebContents webContents) {
        mContext = context;
        mWebContents = webContents;
        // A counter, not a native pointer as in Chromium; it only serves as the handle that the
        // native* methods compare against, and destroy sets it to 0.
        mNativeContentViewCore = sNextNativePointer++;
        mContainerView = new FrameLayout(context);
        mContainerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onTouchEvent(event);
            }
        });
    }

    public Context getContext() {
        return mContext;
    }

    public ViewGroup getContainerView() {
        return mContainerView;
    }

    public WebContents getWebContents() {
        return mWebContents;
    }

    public void setContentViewClient(ContentViewClient client) {
        mContentViewClient = client;
    }

    public ContentViewClient getContentViewClient() {
        return mContentViewClient;
    }

    public void addGestureStateListener(GestureStateListener listener) {
        if (!mGestureStateListeners.contains(listener)) mGestureStateListeners.add(listener);
    }

    public void removeGestureStateListener(GestureStateListener listener) {
        mGestureStateListeners.remove(listener);
    }

    public boolean isScrollInProgress() {
        return mScrollInProgress;
    }

    public void setTopControlsHeight(int topControlsHeightPix, boolean topControlsShrinkBlinkSize) {
        mTopControlsHeightPix = topControlsHeightPix;
        mTopControlsShrinkBlinkSize = topControlsShrinkBlinkSize;
    }

    public int getTopControlsHeightPix() {
        return mTopControlsHeightPix;
    }

    public boolean doTopControlsShrinkBlinkSize() {
        return mTopControlsShrinkBlinkSize;
    }

    public void nativeAddJavascriptInterface(long nativeContentViewCore, Object object, String name,
            Class requiredAnnotation) {
        // In Chromium this native call exposes the object to page script and limits it to methods
        // carrying requiredAnnotation; this stub only stores it by name, ignores the annotation
        // and drops calls made with another handle.
        if (nativeContentViewCore == mNativeContentViewCore) mInjectedObjects.put(name, object);
    }

    public void nativeRemoveJavascriptInterface(long nativeContentViewCore, String name) {
        if (nativeContentViewCore == mNativeContentViewCore) mInjectedObjects.remove(name);
    }

    /** The objects page script can reach, by name. */
    public Map<String, Object> getInjectedObjects() {
        return mInjectedObjects;
    }

    private boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mLastY;
                if (!mScrollInProgress) {
                    if (Math.abs(dy) < ViewConfiguration.get(mContext).getScaledTouchSlop()) {
                        return true;
                    }
                    mScrollInProgress = true;
                    for (GestureStateListener l : listeners()) l.onScrollStarted(0, 0);
                }
                mLastY = event.getY();
                // Unlike Chromium, where the renderer drives the top controls, this stub moves
                // them with the vertical drag, kept between minus the height and 0. With a height
                // of 100, a drag of -30 gives an offset of -30 and a content offset of 70, and a
                // further -80 stops at -100 and 0.
                mTopControlsOffsetY = Math.max(-mTopControlsHeightPix, Math.min(0, mTopControlsOffsetY + dy));
                mContentViewClient.onTopControlsChanged(mTopControlsOffsetY,
                        mTopControlsHeightPix + mTopControlsOffsetY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                int vx = (int) mVelocityTracker.getXVelocity();
                int vy = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (!mScrollInProgress) return true;
                mScrollInProgress = false;
                for (GestureStateListener l : listeners()) l.onScrollEnded(0, 0);
                if (Math.abs(vy) >= ViewConfiguration.get(mContext).getScaledMinimumFlingVelocity()) {
                    // Fling start and end are reported back to back with zero arguments, whereas
                    // Chromium reports the end only once the fling animation is over.
                    for (GestureStateListener l : listeners()) l.onFlingStartGesture(vx, vy, 0, 0);
                    for (GestureStateListener l : listeners()) l.onFlingEndGesture(0, 0);
                }
                return true;
            default:
                return false;
        }
    }

    private List<GestureStateListener> listeners() {
        return new ArrayList<>(mGestureStateListeners);
    }

    public void destroy() {
        mJavaScriptInterfaces.clear();
        mInjectedObjects.clear();
        mGestureStateListeners.clear();
        mNativeContentViewCore = 0;
    }
}

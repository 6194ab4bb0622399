/*
 * A single shared instance, from getListener, passes each global layout pass on in a fixed order:
 * first the mock listener if one is set, then every layout observer, then the orientation
 * observers if the orientation has changed. Observers are kept in the order they were added, with
 * no duplicates, and stay registered until they are removed one by one or all at once.
 */
package com.fennenex.browser.ui.listener;

import android.content.res.Resources;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * One global layout listener for the browser window. The activity adds it to its root view's tree;
 * views and pages register as observers and are told after each layout pass, and orientation
 * observers only when the orientation differs from the one seen at the previous pass.
 */
public class NtentGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * A hook run first on every pass, before any observer; only one is held at a time.
     */
    public interface OnGlobalLayoutMockListener {
        void onGlobalLayout();
    }

    private static NtentGlobalLayoutListener sListener;

    private final List<GlobalLayoutChangeObserver> layoutObservers = new ArrayList<>();
    private final List<OrientationChangeObserver> orientationObservers = new ArrayList<>();
    private OnGlobalLayoutMockListener mockListener;
    /**
     * -1 means no pass has run yet, so the first pass only records the orientation and never tells
     * orientation observers.
     */
    private int lastOrientation = -1;

    /**
     * Creates the instance on the first call, and every later call returns that same one.
     */
    public static NtentGlobalLayoutListener getListener() {
        if (sListener == null) {
            sListener = new NtentGlobalLayoutListener();
        }
        return sListener;
    }

    @Override
    public void onGlobalLayout() {
        if (mockListener != null) {
            mockListener.onGlobalLayout();
        }
        // A copy is iterated so an observer can add or remove observers during its callback
        // without breaking the loop; such changes count from the next pass.
        for (GlobalLayoutChangeObserver observer : new ArrayList<>(layoutObservers)) {
            observer.onGlobalLayoutChanged();
        }
        // Orientation is read from the system configuration. For example, passes that see
        // portrait, portrait, then landscape tell orientation observers once, on the third pass.
        int orientation = Resources.getSystem().getConfiguration().orientation;
        if (lastOrientation != -1 && orientation != lastOrientation) {
            for (OrientationChangeObserver observer : new ArrayList<>(orientationObservers)) {
                observer.onOrientationChanged();
            }
        }
        lastOrientation = orientation;
    }

    public void setMockListener(OnGlobalLayoutMockListener listener) {
        mockListener = listener;
    }

    public void removeMockListener() {
        mockListener = null;
    }

    /**
     * An observer that is already present, by equals, is not added again, so it is told once per
     * pass however often it is added.
     */
    public void addGloballayoutChangeObserver(GlobalLayoutChangeObserver observer) {
        if (!layoutObservers.contains(observer)) {
            layoutObservers.add(observer);
        }
    }

    public void removeGloballayoutChangeObserver(GlobalLayoutChangeObserver observer) {
        layoutObservers.remove(observer);
    }

    public void addOrientationChangeObserver(OrientationChangeObserver observer) {
        if (!orientationObservers.contains(observer)) {
            orientationObservers.add(observer);
        }
    }

    public void removeOrientationChangeObserver(OrientationChangeObserver observer) {
        orientationObservers.remove(observer);
    }

    public void removeAllGloballayoutChangeObservers() {
        layoutObservers.clear();
    }

    public void removeAllOrientationChangeObservers() {
        orientationObservers.clear();
    }
}

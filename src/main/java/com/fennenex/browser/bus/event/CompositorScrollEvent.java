/*
 * Carries a touch event from the compositor. Immediate, because the MotionEvent is recycled once
 * dispatch returns.
 */
package com.fennenex.browser.bus.event;

import android.view.MotionEvent;

import com.fennenex.browser.bus.ImmediateEvent;

public class CompositorScrollEvent extends ImmediateEvent {
    private final MotionEvent motionEvent;

    public CompositorScrollEvent(MotionEvent motionEvent) {
        this.motionEvent = motionEvent;
    }

    public MotionEvent getMotionEvent() {
        return motionEvent;
    }
}

/*
 * Checks the drag animator that AnimationFactory attaches to a view. Touch events are dispatched
 * through the parent, the way the screen delivers them, to a card laid out away from the left
 * edge. The card must move by the finger's horizontal distance and fade in proportion to that
 * distance over its width.
 */
package com.fennenex.browser.animation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationFactoryTest {

    @Test
    public void aDraggedViewFollowsTheFingerAndFadesWithTheDistance() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View card = new View(activity);
        parent.addView(card);
        activity.setContentView(parent);
        // Explicit measure and layout place a 200-wide card at x 50 to 250 inside a 400 by 100
        // parent; without them the views would have no size for touches to land on.
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 400, 100);
        card.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        card.layout(50, 0, 250, 100);
        AnimationFactory.attachDragAnimator(card, null);

        // Through the parent, as the screen delivers it, to a card that does not start at the left.
        touch(parent, MotionEvent.ACTION_DOWN, 100);
        touch(parent, MotionEvent.ACTION_MOVE, 110);
        touch(parent, MotionEvent.ACTION_MOVE, 120);
        touch(parent, MotionEvent.ACTION_MOVE, 130);
        // The finger moved from 100 to 130, so the translation is 30 and the alpha is 1 - 30/200 =
        // 0.85.
        assertEquals(30f, card.getTranslationX(), 0.01f);
        assertEquals(1f - 30f / 200f, card.getAlpha(), 0.01f);
    }

    /**
     * Every event is at y 50, the parent's vertical middle, and is recycled after dispatch because
     * obtain takes it from a pool.
     */
    private static void touch(View parent, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 50, 0);
        parent.dispatchTouchEvent(event);
        event.recycle();
    }
}

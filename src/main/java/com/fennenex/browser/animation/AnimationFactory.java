/*
 * Static builders for view animations. Most methods return an unstarted Animator that the caller
 * configures and starts, while rotateView, animateListView and scale start their own work and
 * attachDragAnimator wires up touch handling. Height changes work by writing layout params each
 * frame and requesting layout. Slides, fades, scales and rotations animate view properties from
 * current or measured values. createCollapseBottomAnimator and createResetHeightAnimator share
 * state through a view tag, so the collapse must be built before the reset. attachDragAnimator
 * lets the user drag a view sideways, then either flings it off to the right or snaps it back.
 */
package com.fennenex.browser.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;

public final class AnimationFactory {

    /**
     * Bit flags for the four sides: LEFT 1, TOP 2, RIGHT 4 and BOTTOM 8, so ALL is their OR,
     * 1|2|4|8 = 15.
     */
    public static final int PADDING_MASK_ALL = 15;

    public static final int PADDING_MASK_RIGHT = 4;

    public static final int PADDING_MASK_BOTTOM = 8;

    public static final int PADDING_MASK_LEFT = 1;

    public static final int PADDING_MASK_TOP = 2;

    /**
     * Tag key under which createCollapseBottomAnimator stores the pre-collapse height for
     * createResetHeightAnimator to read back.
     */
    private static final int VIEW_KEY_ORIGINAL_HEIGHT = -100;

    /**
     * Slides the view in from an offset of its own measured width to rest at translation 0. It
     * relies on the view having been measured: an unmeasured width of 0 gives no movement.
     */
    public static final Animator slideInRightAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofInt(view,
                "translationX", view.getMeasuredWidth(), 0);

        animator.setInterpolator(new DecelerateInterpolator());

        return animator;
    }

    /**
     * Grows the layout height from a tenth of the measured height to the full height while fading
     * alpha from 0 to 1, e.g. a 300px view starts at 30px. The view keeps that fixed pixel height
     * afterwards.
     */
    public static final Animator createExpandUpAnimator(final View view) {
        final int originalHeight = view.getMeasuredHeight();

        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        ValueAnimator animator = ValueAnimator.ofInt(originalHeight / 10, originalHeight);

        // Hidden until the animation starts, so the view is not drawn at full height before
        // start() runs; the start listener makes it visible again.
        view.setVisibility(View.INVISIBLE);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Writing the height into the shared LayoutParams has no visible effect until
                // requestLayout triggers a new layout pass.
                layoutParams.height = (Integer) valueAnimator.getAnimatedValue();

                view.requestLayout();
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }
        });

        final AnimatorSet set = new AnimatorSet();

        set.playTogether(animator, ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f));

        set.setInterpolator(new DecelerateInterpolator());

        return set;
    }

    /**
     * Same steps as createExpandUpAnimator: layout height runs from a tenth of the measured height
     * to the full height while fading in, with the view invisible until start.
     */
    public static final Animator createExpandDownAnimator(final View view) {
        final int originalHeight = view.getMeasuredHeight();

        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        // Integer division truncates, so a view under 10px tall starts at height 0.
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight / 10, originalHeight);

        view.setVisibility(View.INVISIBLE);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                layoutParams.height = (Integer) valueAnimator.getAnimatedValue();

                view.requestLayout();
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }
        });

        final AnimatorSet set = new AnimatorSet();

        set.playTogether(animator, ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f));

        set.setInterpolator(new DecelerateInterpolator());

        return set;
    }

    /**
     * Shrinks the layout height to originalHeight * targetYScale, truncated to int, e.g. 400px at
     * 0.25 ends at 100px, and records the pre-collapse height on the view.
     */
    public static final Animator createCollapseBottomAnimator(final View view, float targetYScale) {
        final int originalHeight = view.getMeasuredHeight();

        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, (int) (originalHeight * targetYScale));

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                layoutParams.height = (Integer) valueAnimator.getAnimatedValue();

                view.requestLayout();
            }
        });

        animator.setInterpolator(new DecelerateInterpolator());

        // Stored when the animator is built, not when it runs. Calling this again overwrites the
        // saved value with the height measured at that time.
        view.setTag(VIEW_KEY_ORIGINAL_HEIGHT, originalHeight);

        return animator;
    }

    /**
     * Animates from the current measured height back to the height saved by
     * createCollapseBottomAnimator. Without that earlier call the tag is null, and unboxing it
     * throws a NullPointerException.
     */
    public static final Animator createResetHeightAnimator(final View view) {
        final int originalHeightTag = (Integer) view.getTag(VIEW_KEY_ORIGINAL_HEIGHT);
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        ValueAnimator animator = ValueAnimator.ofInt(view.getMeasuredHeight(), originalHeightTag);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                layoutParams.height = (Integer) valueAnimator.getAnimatedValue();

                view.requestLayout();
            }
        });

        animator.setInterpolator(new DecelerateInterpolator());

        return animator;
    }

    /**
     * Rises from half the measured height below its resting place to translation 0 while fading
     * in, e.g. a 100px view starts 50px lower.
     */
    public static final Animator createFadeUpAnimator(View view) {
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight() / 2.0f, 0.0f),
                ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f));

        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        return animatorSet;
    }

    /**
     * Starts from the current alpha rather than 1, so a partly faded view continues without a
     * jump.
     */
    public static final Animator createFadeOutAnimator(View view) {
        return ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 0.0f);
    }

    public static final Animator createFadeInAnimator(View view) {
        return ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 1.0f);
    }

    /**
     * Moves between explicit start and target translations on both axes together; no interpolator
     * is set here.
     */
    public static Animator createAnimateToPointAnimator(View view, float startX, float targetX, float startY, float targetY) {
        AnimatorSet set = new AnimatorSet();

        set.playTogether(ObjectAnimator.ofFloat(view, "translationY", startY, targetY),
                ObjectAnimator.ofFloat(view, "translationX", startX, targetX));

        return set;
    }

    /**
     * Starts from the view's current translation, so an offset already in progress animates
     * smoothly to the target.
     */
    public static Animator createAnimateToPointAnimator(View view, float targetX, float targetY) {
        AnimatorSet set = new AnimatorSet();

        set.playTogether(ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), targetY),
                ObjectAnimator.ofFloat(view, "translationX", view.getTranslationX(), targetX));

        return set;
    }

    /**
     * Pushes the view one measured width further right from its current position while fading it
     * to transparent, accelerating so it leaves quickly.
     */
    public static Animator createSlideOffRightAnimator(final View view) {
        AnimatorSet set = new AnimatorSet();

        set.playTogether(ObjectAnimator.ofFloat(view, "translationX", view.getTranslationX(), view.getTranslationX() + view.getMeasuredWidth()),
                ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 0.0f));

        set.setInterpolator(new AccelerateInterpolator());

        return set;
    }

    @SuppressLint("all")
    public static void attachDragAnimator(final View view, final AnimationCompleteListener listener) {
        view.setOnTouchListener(new View.OnTouchListener() {
            // Per-gesture state, reset on each ACTION_DOWN and read by the later move and up
            // events.
            private float xStartLocation;

            private float lastXLocation;

            private int viewWidth;

            private VelocityTracker velocityTracker;

            @Override
            public final boolean onTouch(final View v, MotionEvent event) {
                int index = MotionEventCompat.getActionIndex(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        velocityTracker = VelocityTracker.obtain();

                        // Stops a scrolling parent from taking over the gesture once the finger
                        // starts moving.
                        v.getParent().requestDisallowInterceptTouchEvent(true);

                        lastXLocation = MotionEventCompat.getX(event, index);

                        xStartLocation = lastXLocation;

                        viewWidth = v.getMeasuredWidth();
                    }
                    break;

                    case MotionEvent.ACTION_MOVE: {
                        float nextX = MotionEventCompat.getX(event, index);
                        // lastXLocation is not updated on moves. As the view translates with the
                        // finger, the event x stays relative to the view, so this difference is
                        // the new step to apply.
                        float movement = nextX - lastXLocation;

                        // The view's own coordinates move with it, so this is the step since the
                        // last event as a fraction of width, e.g. 50px on a 200px view gives 0.25.
                        float fraction = Math.abs((nextX - xStartLocation)) / (float) viewWidth;

                        v.setTranslationX(v.getTranslationX() + movement);
                        // Alpha falls by the distance dragged in all.
                        v.setAlpha(v.getAlpha() - fraction);

                        v.invalidate();

                        Rect bounds = new Rect();
                        v.getHitRect(bounds);

                        // Only move events are fed to the tracker, so the velocity read on
                        // ACTION_UP comes from them.
                        velocityTracker.addMovement(event);
                    }
                    break;

                    case MotionEvent.ACTION_UP: {
                        // Units of 1000 give pixels per second, so the 2.5 threshold below passes
                        // almost any rightward motion. Leftward flings give negative velocity and
                        // always take the snap-back branch.
                        velocityTracker.computeCurrentVelocity(1000);

                        float velocity = velocityTracker.getXVelocity();

                        if(velocity > 2.5) {
                            velocityTracker.recycle();

                            Animator animator = createSlideOffRightAnimator(v);
                            animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);

                                    if(listener != null) {
                                        listener.onAnimationComplete(v);
                                    }
                                }
                            });
                            // A short 150ms slide-off; listener fires in onAnimationEnd, after the
                            // view has left.
                            animator.setDuration(150);
                            animator.start();
                        }
                        else {
                            // Translation animates back to 0,0, but alpha is restored to 1 at once
                            // rather than animated.
                            createAnimateToPointAnimator(v, 0.0f, 0.0f).start();

                            v.setAlpha(1.0f);
                        }
                    }
                    break;
                }

                // Returning true consumes every event, so the view gets no click handling while
                // this listener is attached.
                return true;
            }
        });
    }

    public static final Animator createPaddingAnimator(View view, int padding, int mask) {
        ValueAnimator animator = ValueAnimator.ofInt(0, padding);

        return animator;
    }

    /**
     * Scales both axes together from their current values to the targets.
     */
    public static final Animator createScaleAnimator(View view, float targetScaleX, float targetScaleY) {
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "scaleX", view.getScaleX(), targetScaleX),
                ObjectAnimator.ofFloat(view, "scaleY", view.getScaleY(), targetScaleY));

        return animatorSet;
    }

    public static final Animator createRotationAnimator(View view, float targetAngle) {
        return ObjectAnimator.ofFloat(view, "rotation", view.getRotation(), targetAngle);
    }

    /**
     * Defaults to the animated 700ms rotation.
     */
    public static void rotateView(final ImageView view, boolean expand) {
        rotateView(view, expand, true);
    }

    /**
     * Turns the image to 0 degrees when expanding and to 180 when collapsing, starting from its
     * current rotation. With animPause false the duration is 0, so it jumps straight to the end
     * angle.
     */
    public static void rotateView(final ImageView view, boolean expand, boolean animPause) {
        ObjectAnimator animator;

        if(expand) {
            // The cast holds because createRotationAnimator builds its animator with
            // ObjectAnimator.ofFloat.
            animator = (ObjectAnimator) createRotationAnimator(view, 0.0f);
        }
        else {
            animator = (ObjectAnimator) createRotationAnimator(view, 180.0f);
        }

        animator.setInterpolator(new DecelerateInterpolator());

        animator.setRepeatCount(0);
        animator.setDuration(animPause ? 700 : 0);

        animator.start();
    }

    /**
     * Uses a legacy view Animation only as a per-frame callback: the ScaleAnimation scales from 1
     * to 1, so only the height written in applyTransformation changes. Expanding grows from 0 to
     * height and then switches to WRAP_CONTENT; collapsing shrinks from height to 0 and stays
     * there.
     */
    public static void animateListView(final View v, final int height, final boolean expand) {
        // Cancels any running animation so two animations do not fight over the height.
        v.clearAnimation();

        if(expand) {
            ViewGroup.LayoutParams myParam = v.getLayoutParams();
            // Starts the expand at zero height, so the first frame does not show the view at its
            // old size.
            myParam.height = 0;
            v.setLayoutParams(myParam);
            v.requestLayout();
        }

        ScaleAnimation anim = new ScaleAnimation(1f, 1f, 1f, 1f) {
            @Override
            protected void applyTransformation(float interpolatedTime,
                                               Transformation t) {

                if (interpolatedTime <= 1.0) {
                    super.applyTransformation(interpolatedTime, t);

                    // Grow towards the given height when expanding, shrink from it otherwise
                    ViewGroup.LayoutParams myParam = v.getLayoutParams();
                    // For height 400 at interpolated time 0.25, expanding gives 100px and
                    // collapsing gives 300px.
                    myParam.height = expand
                            ? (int) (height * interpolatedTime)
                            : (int) (height * (1.0f - interpolatedTime));
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(700);
        anim.setFillBefore(true);
        // Fill before and after keep the start and end transformations applied outside the
        // animation's run.
        anim.setFillAfter(true);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (expand) {
                    ViewGroup.LayoutParams myParam = v.getLayoutParams();
                    // WRAP_CONTENT lets the expanded view size itself to its content once the
                    // fixed-height animation ends.
                    myParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    v.setLayoutParams(myParam);
                    v.requestLayout();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        v.startAnimation(anim);
    }

    /**
     * Delegates to the full overload with no extra listener.
     */
    public static void scale(View view, float fromScale, float toScale, long durationMs, boolean visibleOnEnd) {
        scale(view, fromScale, toScale, durationMs, visibleOnEnd, null);
    }

    /**
     * Scales both axes together from fromScale to toScale and starts at once. At the end the view
     * is set VISIBLE or INVISIBLE according to visibleOnEnd. Only onAnimationEnd is forwarded to
     * listener, which may be null.
     */
    public static void scale(final View view, float fromScale, float toScale, long durationMs, final boolean visibleOnEnd, final Animator.AnimatorListener listener) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", fromScale, toScale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", fromScale, toScale);

        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.play(scaleX).with(scaleY);

        scaleDown.setDuration(durationMs);

        scaleDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                if (visibleOnEnd) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }

                if(listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }
        });

        scaleDown.start();
    }
}

package com.fennenex.browser.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Moves a view from where it is now to the given translation (y, x), e.g. a bar out of the screen
 * by its own height, or back to 0.
 */
public class FlyToLocationAnimation {
    static final long DURATION = 250;

    private final AnimatorSet animatorSet = new AnimatorSet();

    /**
     * @param view        the view to move
     * @param toY         target translationY in pixels
     * @param toX         target translationX in pixels
     * @param interpolate true eases in and out, false moves at constant speed
     */
    public FlyToLocationAnimation(View view, int toY, int toX, boolean interpolate) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getTranslationY(), toY),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.getTranslationX(), toX));
        animatorSet.setDuration(DURATION);
        animatorSet.setInterpolator(interpolate ? new AccelerateDecelerateInterpolator() : new LinearInterpolator());
    }

    public void start() {
        animatorSet.start();
    }
}

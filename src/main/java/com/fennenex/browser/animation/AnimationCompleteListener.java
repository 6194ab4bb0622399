package com.fennenex.browser.animation;

import android.view.View;

/**
 * Told when an animation started by {@link AnimationFactory} has finished with the given view.
 */
public interface AnimationCompleteListener {
    void onAnimationComplete(View v);
}

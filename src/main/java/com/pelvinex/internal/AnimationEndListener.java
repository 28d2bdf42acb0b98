package com.pelvinex.internal;

import android.view.animation.Animation;

/**
 * An AnimationListener that only needs the end of the animation.
 */
public abstract class AnimationEndListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

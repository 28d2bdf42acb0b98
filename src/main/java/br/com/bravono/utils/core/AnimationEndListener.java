package br.com.bravono.utils.core;

import android.view.animation.Animation;

/**
 * An AnimationListener that only reacts to the end of the animation.
 */
public abstract class AnimationEndListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

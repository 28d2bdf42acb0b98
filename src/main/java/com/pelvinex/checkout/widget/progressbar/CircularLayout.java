/*
 * A frame layout that starts hidden. It becomes visible through a fade-in from its helper or
 * through an endless spin, and stopAnimation clears whatever animation is running and hides it
 * again. The helper returned by getViewAnimationUtils acts on the layout it was made from.
 */
package com.pelvinex.checkout.widget.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

/**
 * The round progress of the express screens: it reveals itself over a button, then spins while a
 * call runs.
 */
public class CircularLayout extends FrameLayout {
    public static final long DURATION_CIRCULAR = 300;
    /**
     * Used as the fade's start offset, so with a duration of 300 the fade runs from 100 ms to 400
     * ms after animateCircularReveal is called.
     */
    public static final long DURATION_CIRCULAR_START_DELAY = 100;

    public CircularLayout(Context context) {
        this(context, null);
    }

    public CircularLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stays hidden until startAnimation or a reveal sets it visible.
        setVisibility(INVISIBLE);
    }

    /** Starts spinning. */
    public void startAnimation() {
        setVisibility(VISIBLE);
        // The pivot is half the view's width and height, so it turns about its own center.
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(800);
        // One turn takes 800 ms and repeats until stopAnimation clears it.
        spin.setRepeatCount(Animation.INFINITE);
        // Calls View's overload that takes an Animation, not this no-argument method.
        startAnimation(spin);
    }

    /** Stops spinning and hides. */
    public void stopAnimation() {
        // Removes the repeating spin, or a fade that is still running.
        clearAnimation();
        setVisibility(INVISIBLE);
    }

    public ViewAnimationUtils getViewAnimationUtils() {
        // Returns a new helper on each call. It holds only this view, so no state is kept between
        // reveals.
        return new ViewAnimationUtils(this);
    }

    /** The reveal of a CircularLayout. */
    public static final class ViewAnimationUtils {
        private final View view;

        ViewAnimationUtils(View view) {
            this.view = view;
        }

        public void animateCircularReveal(long duration) {
            AlphaAnimation reveal = new AlphaAnimation(0, 1);
            reveal.setDuration(duration);
            reveal.setStartOffset(DURATION_CIRCULAR_START_DELAY);
            view.setVisibility(VISIBLE);
            view.startAnimation(reveal);
        }
    }
}

/*
 * Fills a banner's text view, shows the banner and starts on it the animation loaded by resource
 * id.
 */
package com.pelvinex.internal;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shows a notification banner with its text and plays its animation.
 */
public final class AnimationHelper {

    private AnimationHelper() {
    }

    public static void playSlideAnimation(FragmentActivity activity, int animationId, RelativeLayout banner, TextView text, String message) {
        text.setText(message);
        banner.setVisibility(View.VISIBLE);
        // Visibility is set first so the animation runs on a shown banner.
        banner.startAnimation(AnimationUtils.loadAnimation(activity, animationId));
    }
}

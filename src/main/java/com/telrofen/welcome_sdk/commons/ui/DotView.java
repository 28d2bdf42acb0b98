/*
 * Draws one dot that starts invisible and pops in or out with its own loaded animations, and tells
 * whether a point lies close to where it was placed; the surrounding frame positions it through
 * margins.
 */
package com.telrofen.welcome_sdk.commons.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.telrofen.welcome_sdk.R;

public class DotView extends AppCompatImageView {
    private Animation showAnimation;
    private Animation hideAnimation;
    private float density;

    public DotView(Context context) {
        super(context);
        init();
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVisibility(INVISIBLE);
        density = getResources().getDisplayMetrics().density;
        setImageResource(R.drawable.onboard_sdk_animation_dot);
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.onboard_sdk_pop_in);
        hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.onboard_sdk_pop_out);
    }

    public final boolean isNear(int x, int y) {
        // Needs FrameLayout.LayoutParams already set, as createDot does; the top-left margin is
        // compared, not the center.
        ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        double distance = distance(layoutParams.leftMargin, layoutParams.topMargin, x, y);
        // The 80 is in dp: at density 2.0 the radius is 160 px.
        return distance < 80 * density;
    }

    public final void show() {
        startAnimation(showAnimation);
        setVisibility(VISIBLE);
    }

    public final void hide() {
        dispatchHide(new Object[]{this}, -1406038063, 1406038063, System.identityHashCode(this));
    }

    public static Object dispatchHide(Object[] args, int opcode, int opcodeOffset, int hash) {
        DotView dotView = (DotView) args[0];
        // Only args[0] is read and it must be a DotView; the view is set invisible as soon as the
        // hide animation starts.
        dotView.startAnimation(dotView.hideAnimation);
        dotView.setVisibility(INVISIBLE);
        return null;
    }

    private static double distance(int x1, int y1, int x2, int y2) {
        // Euclidean distance: (0,0) to (3,4) gives 5.
        return Math.hypot(x1 - x2, y1 - y2);
    }
}

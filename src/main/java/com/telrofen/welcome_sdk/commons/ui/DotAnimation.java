/*
 * Runs a looping dot effect inside a frame. onLayout measures the content area and sizes the dot
 * drawable to fit it. Each pass of startDotAnimations clears the old dots, places up to dotCount
 * new ones at random spots kept apart from each other, and posts a staggered show and hide for
 * each dot. It then schedules itself again through the restart runnable. The running flag is
 * shared by start, stop and the loop, so a stop only takes effect at the next pass, when the dots
 * are cleared. Placement depends on onLayout having set the available area and the dot size first.
 */
package com.telrofen.welcome_sdk.commons.ui;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.telrofen.welcome_sdk.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Frame that shows dots popping in and out at random positions while it is running.
 */
public class DotAnimation extends FrameLayout {

    private final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Static, so every instance shares one value; each initialize overwrites it with the pop-out
     * animation's duration hint, which the restart delay adds on.
     */
    private static long animationDuration;

    private int dotCount = 6;
    private int availableWidth, availableHeight;
    private int dotWidth, dotHeight;
    private Drawable dotDrawable;
    private boolean dotsPlaced;
    private List<DotView> dots;
    private Random random;
    /**
     * One Runnable instance is kept so that removeCallbacks in start can find and drop the same
     * object that startDotAnimations posted.
     */
    private final Runnable restart = this::restartAnimation;

    public DotAnimation(Context context) {
        super(context);
        initialize();
    }

    public DotAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public DotAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        setClipToPadding(false);
        random = new Random();

        Animation dotAnimationOut =
                AnimationUtils.loadAnimation(getContext(), R.anim.onboard_sdk_pop_out);
        animationDuration = dotAnimationOut.computeDurationHint();

        dotDrawable = getResources().getDrawable(R.drawable.onboard_sdk_animation_dot);
        dots = new ArrayList<>();
    }

    /**
     * compareAndSet lets only the first of repeated start calls schedule the loop; later calls do
     * nothing while it runs. A restart still pending from before a stop is dropped, so only the
     * new loop runs.
     */
    @SuppressWarnings("unused")
    public final void start() {
        if (running.compareAndSet(false, true)) {
            removeCallbacks(restart);
            startDotAnimations();
        }
    }

    /**
     * Only clears the flag. Show and hide calls already posted still run, and the next scheduled
     * restart then removes the dots, unless start runs again first.
     */
    @SuppressWarnings("unused")
    public final void stop() {
        running.set(false);
    }

    @SuppressWarnings("unused")
    public final boolean isRunning() {
        return running.get();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Content size inside the padding, floored at 0; scaleDots reads these values to shrink
        // the dot to fit before they are reduced below.
        availableWidth = Math.max((getMeasuredWidth() - getPaddingStart() - getPaddingEnd()), 0);
        availableHeight = Math.max((getMeasuredHeight() - getPaddingTop() - getPaddingBottom()), 0);
        scaleDots();
        // Subtracting the dot size keeps a random margin inside the content: width 300 with 10 px
        // padding on each side gives 280, and a 40 px dot leaves 240, so x is at most 239 and the
        // dot ends by pixel 279.
        availableWidth = Math.max((availableWidth - dotWidth), 0);
        availableHeight = Math.max((availableHeight - dotHeight), 0);
    }

    private Point pickDotPosition(@NonNull List<DotView> dots, int availableWidth, int availableHeight) {
        // Thirty draws are made, but the check below returns null on the thirtieth, so at most 29
        // candidates can be accepted.
        int attemptsLeft = 30;
        while (true) {
            int x = 0, y = 0;
            boolean pointIsInUse;
            // With no free space the coordinate stays 0, since nextInt needs a positive bound.
            if (availableWidth > 0) {
                x = random.nextInt(availableWidth);
            }
            if (availableHeight > 0) {
                y = random.nextInt(availableHeight);
            }
            attemptsLeft--;
            // The codes sum to 0, so dispatch runs the nearby-dot check against the existing dots.
            pointIsInUse = (boolean) dispatch(new Object[]{dots, x, y}, -1068840338, 1068840338, x);
            // Running out of attempts gives no position, even when the last one was free.
            if (attemptsLeft <= 0) {
                return null;
            }
            if (!pointIsInUse) {
                return new Point(x, y);
            }
        }
    }

    private synchronized void placeDots() {
        // Prevents placing twice until clearDots resets the flag; it is synchronized with
        // clearDots so the list and the flag change together.
        if (dotsPlaced) {
            return;
        }
        dotsPlaced = true;
        for (int i = 0; i < dotCount; i++) {
            DotView dotView = createDot(dots, availableWidth, availableHeight);
            // A failed placement ends the loop, so fewer than dotCount dots may appear; with a
            // zero-sized area the first dot lands at (0,0) and every later try is near it, which
            // leaves one dot.
            if (dotView == null) {
                break;
            }
            dots.add(dotView);
            addView(dotView);
        }
    }

    private DotView createDot(List<DotView> dots, int availableWidth, int availableHeight) {
        Point position = pickDotPosition(dots, availableWidth, availableHeight);
        if (position == null) {
            return null;
        }
        DotView dot = new DotView(getContext());
        // Margins hold the position because isNear reads leftMargin and topMargin back.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dotWidth, dotHeight);
        params.leftMargin = position.x;
        params.topMargin = position.y;
        dot.setLayoutParams(params);
        return dot;
    }

    private void startDotAnimations() {
        // Clearing on the stopped path is how stop finally removes the dots.
        if (!running.get()) {
            clearDots();
            return;
        }
        clearDots();
        placeDots();
        int i = 0;

        for (final DotView dotView : dots) {
            // Each dot gets a step of 50 to 99 ms times its index, so the first dot shows at once
            // and later ones trail behind; each dot hides 1400 ms after it shows.
            int baseDelayTime = random.nextInt(50) + 50;
            dotView.postDelayed(() -> showDot(dotView), baseDelayTime * i);
            dotView.postDelayed(() -> hideDot(dotView), (baseDelayTime * i) + 1400);
            i++;
        }
        // Here i is the number of dots placed. Six dots with a 300 ms duration give 1300 + 600 +
        // 300 = 2200 ms. Because each step is under 100 ms, the last hide starts at least
        // animationDuration before the restart clears the dots.
        postDelayed(restart, 1300 + (i * 100) + animationDuration);
    }

    private static void showDot(DotView dot) {
        dot.show();
    }

    private static void hideDot(DotView dot) {
        // dispatchHide reads only args[0], so the code pair does not change the result.
        DotView.dispatchHide(new Object[]{dot}, -1406038063, 1406038063, System.identityHashCode(dot));
    }

    private synchronized void clearDots() {
        for (DotView dot : dots) {
            dot.clearAnimation();
            removeView(dot);
        }
        dots.clear();
        // Resetting the flag lets the next placeDots run again.
        dotsPlaced = false;
    }

    private void scaleDots() {
        // The codes sum to 1, so dispatch sets dotWidth and dotHeight on this instance.
        dispatch(new Object[]{this}, 9495849, -9495848, System.identityHashCode(this));
    }

    /**
     * args must be {List of DotView, x, y} for the nearby check, which returns a Boolean, or
     * {DotAnimation} for scaling, which returns null.
     */
    public static Object dispatch(Object[] args, int opcode, int opcodeOffset, int hash) {
        // A code sum of 1 scales the dots of args[0]; any other sum checks args for a nearby dot.
        return opcode + opcodeOffset != 1 ? hasDotNear(args) : scaleDots((DotAnimation) args[0]);
    }

    private static boolean isPositionTaken(@NonNull List<DotView> dots, int x, int y) {
        return (boolean) dispatch(new Object[]{dots, x, y}, -1068840338, 1068840338, x);
    }

    private static Object hasDotNear(Object[] args) {
        List dots = (List) args[0];
        int x = ((Number) args[1]).intValue();
        int y = ((Number) args[2]).intValue();
        Iterator iterator = dots.iterator();
        while (iterator.hasNext()) {
            // Stops at the first dot within range; an empty list gives false.
            if (((DotView) iterator.next()).isNear(x, y)) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    private static Object scaleDots(DotAnimation animation) {
        if (animation.dotDrawable != null) {
            animation.dotWidth = animation.dotDrawable.getIntrinsicWidth();
            animation.dotHeight = animation.dotDrawable.getIntrinsicHeight();

            // Scaling both sides by one factor keeps the aspect ratio: a 40 x 60 dot in an area 20
            // wide becomes 20 x 30, and if the area is only 15 high it then becomes 10 x 15. The
            // float products are truncated to int.
            if (animation.availableWidth < animation.dotWidth) {
                float widthScaleFactor = animation.availableWidth / ((float) animation.dotWidth);
                animation.dotWidth *= widthScaleFactor;
                animation.dotHeight *= widthScaleFactor;
            }
            if (animation.availableHeight < animation.dotHeight) {
                float heightScaleFactor = animation.availableHeight / ((float) animation.dotHeight);
                animation.dotWidth *= heightScaleFactor;
                animation.dotHeight *= heightScaleFactor;
            }
        }
        return null;
    }

    private void restartAnimation() {
        startDotAnimations();
    }
}

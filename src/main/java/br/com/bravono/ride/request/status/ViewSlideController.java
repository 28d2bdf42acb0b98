/*
 * Slides a view vertically, by finger drags or by expand, collapse and pinHeight, and reports
 * progress from 0 to 100 to SlideListeners. Animated values are positive upward offsets:
 * onAnimationUpdate sets translationY to their negation, so a value equal to the view height lifts
 * it by its full height. Two animators share the same update and lifecycle callbacks:
 * slideAnimator for 300 ms decelerating slides and resetAnimator for a 1 ms jump. Any animation
 * start makes the view VISIBLE, and an end with a non-zero target makes it GONE.
 */
package br.com.bravono.ride.request.status;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import br.com.bravono.EasyApp;
import br.com.bravono.utils.core.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ViewSlideController implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener, View.OnTouchListener {

    private static final int DEFAULT_DURATION_MS = 300;
    private static final int SLIDE_DURATION_MS = DEFAULT_DURATION_MS;

    /**
     * Copied from the constructor varargs; notifyProgress skips null entries.
     */
    private List<SlideListener> listeners;

    /**
     * translationY at ACTION_DOWN, added back into each MOVE offset so a drag continues from where
     * the view already was.
     */
    private float startTranslation;
    private float touchStartY;
    /**
     * End value of the latest animation; 0 means fully in place, and onAnimationEnd hides the view
     * for any other value.
     */
    private float targetTranslation;
    /**
     * 300 dp in pixels; a touch starting farther than this below the view's bottom cannot drag it.
     */
    private float maxDragDistance;

    /**
     * Denominator for progress in applyTranslation; set on first layout and on every ACTION_DOWN.
     */
    private float viewHeight;
    private float lastTouchY;

    private boolean canDrag = true;

    /**
     * 3 dp in pixels, the downward movement handleMove needs before it makes the view visible.
     */
    private int slopPx;

    private ValueAnimator slideAnimator;
    private ValueAnimator resetAnimator;

    private View view;
    private TimeInterpolator interpolator = new DecelerateInterpolator();


    ViewSlideController(@NonNull View view, @NonNull SlideListener... listener) {

        List<SlideListener> list = new ArrayList<>();
        Collections.addAll(list, listener);

        this.listeners = list;
        this.view = view;

        this.slopPx = DialogUtils.dpToPx(EasyApp.getInstance(), 3);
        // For example a density of 2.0 gives 600 px.
        this.maxDragDistance = 300 * this.view.getResources().getDisplayMetrics().density;

        this.setupListeners();
    }

    private void setupListeners() {
        this.view.setOnTouchListener(this);
        this.createAnimators();

        // Height is 0 before layout, so this waits for the first layout, then pivots at the bottom
        // edge, pins the view and removes itself so it runs once.
        ViewTreeObserver viewTreeObserver = this.view.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                ViewSlideController.this.viewHeight = ViewSlideController.this.view.getHeight();
                ViewSlideController.this.view.setPivotY(ViewSlideController.this.viewHeight);
                ViewSlideController.this.pinHeight();

                DialogUtils.removeOnGlobalLayoutListener(ViewSlideController.this.view.getViewTreeObserver(), this);
            }
        });

        // Pins at once as well; before layout the height is 0, so the target is 0 and the view
        // stays visible until the layout callback pins it again.
        pinHeight();
    }

    public boolean isVisible() {
        return view.getVisibility() == View.VISIBLE;
    }

    boolean isAnimating() {
        return slideAnimator != null && slideAnimator.isRunning();
    }

    /**
     * Slides from the current offset to 0, leaving the view in place and visible because the
     * target is 0.
     */
    public void expand() {
        cancelAnimations();

        this.targetTranslation = 0;
        this.slideAnimator.setFloatValues(-view.getTranslationY(), targetTranslation);
        this.slideAnimator.start();
    }

    /**
     * Jumps to the fully lifted position through a 1 ms animation whose start and end are both the
     * height; with a non-zero height onAnimationEnd then hides the view.
     */
    void pinHeight() {
        cancelAnimations();

        this.targetTranslation = view.getHeight();
        this.resetAnimator.setFloatValues(this.targetTranslation, this.targetTranslation);
        this.resetAnimator.start();
    }

    /**
     * Same as expand but ends at the view height, so the view slides up out of place and is hidden
     * when the animation ends.
     */
    void collapse() {
        cancelAnimations();

        this.targetTranslation = view.getHeight();
        this.slideAnimator.setFloatValues(-view.getTranslationY(), targetTranslation);
        this.slideAnimator.start();
    }

    /**
     * Chooses by visibility, not by translation: a visible view collapses, a GONE or INVISIBLE one
     * expands.
     */
    void toggle() {
        if (this.isVisible()) {
            collapse();
        } else {
            expand();
        }
    }

    /**
     * end() makes a running animation jump to its final value and still fire onAnimationEnd, so
     * visibility stays consistent; the getValues check skips animators that have not yet been
     * given values.
     */
    private void cancelAnimations() {
        if (this.slideAnimator.getValues() != null) {
            this.slideAnimator.end();
        }

        if (this.resetAnimator.getValues() != null) {
            this.resetAnimator.end();
        }
    }

    private void createAnimators() {
        this.slideAnimator = ValueAnimator.ofFloat();
        this.slideAnimator.setDuration(SLIDE_DURATION_MS);
        this.slideAnimator.setInterpolator(this.interpolator);
        this.slideAnimator.addUpdateListener(this);
        this.slideAnimator.addListener(this);

        this.resetAnimator = ValueAnimator.ofFloat();
        this.resetAnimator.setDuration(1);
        this.resetAnimator.setInterpolator(new LinearInterpolator());
        this.resetAnimator.addUpdateListener(this);
        this.resetAnimator.addListener(this);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        // Ignore touches while animating
        if (isAnimating()) {
            return false;
        }

        return handleTouch(event);
    }

    /**
     * Entry point for moves passed in from outside: a downward drag beyond slopPx since touch-down
     * makes a hidden view visible, then the event takes the normal handleTouch path. Unlike
     * onTouch, it does not skip events while an animation runs.
     */
    boolean handleMove(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                final float distance = event.getRawY() - this.touchStartY;

                if (distance > this.slopPx) {
                    this.view.setVisibility(View.VISIBLE);
                }
            // MOVE falls through into this empty default; both paths end in handleTouch.
            default:
        }

        return handleTouch(event);
    }

    private boolean handleTouch(MotionEvent event) {
        // How far the finger is below the view's bottom edge; negative when it is above it.
        final float heightOffset = event.getRawY() - this.view.getBottom();

        switch (event.getActionMasked()) {
            // With maxDragDistance 600 px, a touch-down 700 px below the bottom sets canDrag false
            // for the whole gesture.
            case MotionEvent.ACTION_DOWN:
                this.viewHeight = this.view.getHeight();
                this.touchStartY = event.getRawY();
                this.startTranslation = this.view.getTranslationY();
                // Seeded with the touch-down raw Y. During MOVE it drops to the smallest raw Y seen.
                this.lastTouchY = event.getRawY();

                // Disable dragging when the touch starts too far below the view
                this.canDrag = !(this.maxDragDistance < heightOffset);

                break;
            case MotionEvent.ACTION_MOVE:

                // Upward offset from finger travel plus the starting offset. E.g. startTranslation
                // 0 and finger moved up 150 px give target 150 and translationY -150; with height
                // 600, p is 25.
                final float target = -(event.getRawY() - this.touchStartY + startTranslation);
                float p = target * 100.0f / this.view.getHeight();

                // Only upward offsets move the view, so dragging down from the resting position
                // leaves it where it is.
                if (target > 0 && canDrag) {
                    notifyProgress(p);

                    view.setTranslationY(-target);
                }

                // Keeps lastTouchY at the highest point (smallest raw Y) the finger has reached.
                if (event.getRawY() < this.lastTouchY) {
                    this.lastTouchY = event.getRawY();
                }

                break;
            case MotionEvent.ACTION_UP:
                float newTarget = -(this.view.getTranslationY());
                // No net movement since touch-down: nothing animates, the event is not consumed,
                // and canDrag and lastTouchY stay as they are until the next down.
                if (newTarget == -this.startTranslation) {
                    return false;
                }

                // undo is true when the finger has come back down past its highest point; moveDown
                // when the view is lifted more than a fifth of its height (integer division). E.g.
                // height 600 gives -120: released at translationY -200 without reversing, it
                // slides to height plus top and is then hidden; otherwise it returns to 0.
                boolean undo = this.lastTouchY < event.getRawY();
                boolean moveDown = view.getTranslationY() < -(view.getHeight() / 5);

                if (moveDown && !undo) {
                    this.targetTranslation = this.view.getHeight() + this.view.getTop();
                } else {
                    this.targetTranslation = 0;
                }

                this.slideAnimator.setFloatValues(newTarget, this.targetTranslation);
                this.slideAnimator.start();
                this.canDrag = true;
                // Reset so the next gesture's ACTION_DOWN seeds it again.
                this.lastTouchY = 0;
                break;
        }

        return true;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        applyTranslation(((Float) animation.getAnimatedValue()));
    }

    private void applyTranslation(float value) {
        this.view.setTranslationY(-value);

        // getY is top plus translationY, so this is the lift as a percentage of viewHeight; e.g.
        // value 300 with height 600 gives 50.
        float p = (this.view.getTop() - this.view.getY()) * 100.0f / this.viewHeight;

        notifyProgress(p);
    }

    /**
     * Clamps to 0..100; the negated test also maps NaN, such as 0/0 when the height is 0, to 0,
     * while a positive value over zero height becomes infinite and clamps to 100.
     */
    private void notifyProgress(float progress) {
        if (progress > 100.0f) {
            progress = 100.0f;
        } else if (!(progress >= 0)) {
            progress = 0.0f;
        }

        if ((this.listeners != null) && !this.listeners.isEmpty()) {
            for (int i = 0; i < this.listeners.size(); i++) {
                SlideListener listener = this.listeners.get(i);

                if (listener != null) {
                    listener.onProgress(progress);
                }
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Every start, including pinHeight's 1 ms jump, shows the view first so the motion can be
        // seen.
        if (this.view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if ((targetTranslation != 0) && (view.getVisibility() != View.GONE)) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    /**
     * Receives, on every drag step and animation frame, how far the view is lifted as a percentage
     * of its height, clamped to 0..100.
     */
    interface SlideListener {
        void onProgress(float progress);
    }
}

/*
 * Draws one stroked arc inside a square view in one of three modes picked by the indeterminate and
 * countdownMode flags: a determinate arc that fills up to progress, a countdown arc that shrinks
 * to nothing, or a looping indeterminate arc. XML attributes fill the fields once during
 * construction. restartAnimations then builds ValueAnimators whose update listeners write
 * startAngle, sweepAngle, arcOffset or fraction and call invalidate, and onDraw only reads those
 * fields. onMeasure and onSizeChanged keep the view square and recompute arcBounds. In edit mode
 * nothing is initialized and nothing is drawn.
 */
package br.com.bravono.ui.widgets.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import br.com.bravono.AppStyleables;

/**
 * Provide a circular style progress bar view
 * Options:
 *  - Indeterminate mode
 *  - Determinate mode
 *  - Countdown mode
 */
public class CircularProgressView extends View {

    /**
     * Sweep in degrees that each indeterminate segment starts from and shrinks back to, so the
     * spinning arc never drops below it.
     */
    private static final float ARC_LENGTH = 15f;

    private Paint paint;

    private float progress;
    private float maxProgress;
    private int thickness;
    private int color;
    private int duration;
    private boolean indeterminate;
    private boolean autoStart;
    private int segmentCount;

    private RectF arcBounds;
    /**
     * onMeasure sets this from the content size without padding, then onSizeChanged overwrites it
     * with the smaller full dimension, padding included, and updateBounds subtracts the padding
     * again.
     */
    private int diameter = 0;
    private float startAngle;
    private float sweepAngle;
    /**
     * Extra rotation added to startAngle only for the indeterminate arc, so the whole arc also
     * turns while it grows and shrinks.
     */
    private float arcOffset;
    /**
     * The value actually drawn, while progress is only the target. The progress animators move it
     * toward progress, and the countdown animator runs it from 0 to 1 with maxProgress forced to
     * 1.
     */
    private float fraction;
    private boolean countdownMode;
    private int countdownDuration;
    private CountdownListener countdownListener;

    private ValueAnimator progressAnimator;
    private ValueAnimator rotationAnimator;
    /**
     * Plays the segment sets in sequence; its end listener starts a new cycle, so it loops until
     * cancelled.
     */
    private AnimatorSet indeterminateAnimator;

    public interface CountdownListener {
        void onCountdownFinished();
    }

    public CircularProgressView(Context context) {
        super(context);
        // verify if in edit mode
        if (!isInEditMode()) {
            init(null, 0);
        }
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(attrs, 0);
        }
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            init(attrs, defStyle);
        }
    }

    /**
     * paint must exist before updatePaint, which dereferences it, and arcBounds before
     * onSizeChanged fills it. autoStart defaults to true, so animation starts during construction
     * unless the XML turns it off.
     */
    protected void init(AttributeSet attrs, int defStyle) {
        // retrieve the attribute values from xml
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppStyleables.Styleable.CircularProgressView, defStyle, 0);
        typedArray.recycle();

        // update the view with the given values
        readAttributes(attrs, defStyle);

        // build the canvas drawing necessary objects
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        updatePaint();
        this.arcBounds = new RectF();

        if (autoStart) {
            start();
        }
    }

    /**
     * Attributes are read by index into the styleable array: 0 progress (default 0), 1 maxProgress
     * (100), 2 duration in ms (4000), 3 color (transparent, so nothing shows until a color is
     * set), 4 thickness in px (4), 5 indeterminate, 6 autoStart, 7 segmentCount (3). The indices
     * must follow the attribute order of AppStyleables.Styleable.CircularProgressView.
     */
    private void readAttributes(AttributeSet attrs, int defStyle) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppStyleables.Styleable.CircularProgressView, defStyle, 0);
        this.progress = typedArray.getFloat(0, 0f);
        this.maxProgress = typedArray.getFloat(1, 100f);
        this.thickness = typedArray.getDimensionPixelSize(4, 4);
        this.indeterminate = typedArray.getBoolean(5, false);
        this.autoStart = typedArray.getBoolean(6, true);
        this.color = typedArray.getColor(3, getResources().getColor(android.R.color.transparent));
        this.duration = typedArray.getInteger(2, 4000);
        this.segmentCount = typedArray.getInteger(7, 3);

        typedArray.recycle();
    }

    /**
     * Example: a measured size of 300 by 200 with 10 px padding on every side gives content of 280
     * by 180, a diameter of 180 and a final size of 200 by 200.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int widthPadding = getPaddingLeft() + getPaddingRight();
        final int heightPadding = getPaddingTop() + getPaddingBottom();

        final int widthSize = getMeasuredWidth() - widthPadding;
        final int heightSize = getMeasuredHeight() - heightPadding;

        // verify with measuring is smaller
        diameter = (widthSize < heightSize) ? widthSize : heightSize;

        // set the square size
        setMeasuredDimension(diameter + widthPadding, diameter + heightPadding);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // verify with measuring is smaller
        diameter = (w < h) ? w : h;

        updateBounds();
    }

    private void updateBounds() {
        if (!isInEditMode()) {
            final int paddingLeft = getPaddingLeft();
            final int paddingTop = getPaddingTop();
            // Each edge is inset by padding plus the full thickness; the stroke is centered on the
            // path, so half a stroke width stays free around the arc. Example: a 200 px view with
            // 10 px padding and thickness 4 gives bounds from 14 to 186 on both axes.
            arcBounds.set(paddingLeft + thickness, paddingTop + thickness, (diameter - getPaddingRight()) - thickness, (diameter - getPaddingBottom()) - thickness);
        }
    }

    private void updatePaint() {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thickness);
        paint.setStrokeCap(Paint.Cap.BUTT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!isInEditMode()) {
            if (indeterminate) {
                canvas.drawArc(arcBounds, startAngle + arcOffset, sweepAngle, false, paint);
            } else {

                // Example: fraction 25 with maxProgress 100 gives 90 degrees; a maxProgress of 0
                // gives an infinite or NaN sweep.
                final float sweep = (fraction / maxProgress) * 360;
                if (countdownMode) {
                    // Canvas angles run clockwise from 3 o'clock, so -90 is the top. The countdown
                    // arc covers only the part not yet elapsed, so its far end stays at startAngle
                    // + 360. Example: fraction 0.25 draws 270 degrees starting at 0.
                    canvas.drawArc(arcBounds, startAngle + sweep, 360 - sweep, false, paint);
                } else {
                    canvas.drawArc(arcBounds, startAngle, sweep, false, paint);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only an indeterminate set that exists but has stopped is restarted, which is the state
        // onDetachedFromWindow leaves; determinate and countdown animators are not resumed.
        if (indeterminate && indeterminateAnimator != null && !indeterminateAnimator.isRunning()) {
            restartAnimations();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling sets the listener's cancelled flag, so the end callback that follows does not
        // start another cycle while the view is detached.
        if (indeterminateAnimator != null && indeterminateAnimator.isRunning()) {
            indeterminateAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public boolean isIndeterminate() {
        return indeterminate;
    }

    /**
     * Turning indeterminate on also clears countdownMode, because restartAnimations tests
     * countdownMode first and would otherwise keep counting down. Turning it off does not bring
     * back a countdown.
     */
    public void setIndeterminate(boolean indeterminate) {
        boolean changed = this.indeterminate != indeterminate;
        this.indeterminate = indeterminate;
        if (indeterminate) {
            countdownMode = false;
        }
        // restart if anything has changed
        if (changed) {
            restartAnimations();
        }
    }

    /**
     * Set the count down mode and the time in milliseconds
     * @param countdownDuration Time in milliseconds
     */
    public void setCountdown(int countdownDuration) {
        if (countdownDuration < 0) {
            throw new IllegalArgumentException("Countdown time cannot be a negative number");
        }
        // since is using the progress to show the current time, it must disable the indeterminate mode
        indeterminate = false;
        this.countdownDuration = countdownDuration;
        countdownMode = true;
        // restartAnimations resets fraction to 0 and maxProgress to 1, replacing any earlier
        // maxProgress.
        restartAnimations();
    }

    /**
     * Gets the current countdown time at milliseconds
     */
    public int getCountdownTime() {
        if (!countdownMode) {
            throw new IllegalArgumentException("Countdown mode not set");
        }
        // Example: a 10000 ms countdown at fraction 0.3 returns 7000.
        return Math.round(countdownDuration - (fraction * countdownDuration));
    }

    /**
     * Set the listener to receive the countdown mode related events
     */
    public void setCountdownListener(@Nullable CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    public int getThickness() {
        return thickness;
    }

    public void setThickness(int thickness) {
        this.thickness = thickness;
        updatePaint();
        updateBounds();
        invalidate();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        updatePaint();
        invalidate();
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        this.invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * progress is always stored. Only in determinate mode is fraction animated toward it, starting
     * from the value currently drawn and lasting 500 ms. A running progressAnimator is cancelled
     * first so that two animators never write fraction at once. In other modes the next
     * determinate restart uses the stored value.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        // initialize the progress from current position
        if (!countdownMode && !indeterminate) {
            if (progressAnimator != null && progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
            progressAnimator = ValueAnimator.ofFloat(fraction, progress);
            progressAnimator.setDuration(500);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fraction = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            progressAnimator.start();
        }
        invalidate();
    }

    /**
     * Restart the view animations
     */
    public void start() {
        restartAnimations();
    }

    /**
     * Every running animator is cancelled first so only the new mode's listeners write the shared
     * fields. countdownMode is tested before indeterminate, so a countdown wins when both flags
     * are set.
     */
    public void restartAnimations() {
        // cancel any animation already in place
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.cancel();
        }
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        if (indeterminateAnimator != null && indeterminateAnimator.isRunning()) {
            indeterminateAnimator.cancel();
        }
        if (countdownMode) {
            startAngle = -90;
            // initialize the progress from current position
            fraction = 0;
            maxProgress = 1f;
            progressAnimator = ValueAnimator.ofFloat(fraction, maxProgress);
            progressAnimator.setDuration(countdownDuration);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fraction = (float) animation.getAnimatedValue();
                    // Fires on the update whose value equals the end value 1, which the animator
                    // reports on its last frame; a cancelled countdown never reaches it.
                    if (countdownListener != null && fraction == 1f) {
                        countdownListener.onCountdownFinished();
                    }
                    invalidate();
                }
            });
            progressAnimator.start();
        } else if (!indeterminate) {
            startAngle = -90;
            // One full clockwise turn from the top over 5 s, slowing toward the end, running
            // alongside the 300 ms refill below from 0 to progress.
            rotationAnimator = ValueAnimator.ofFloat(-90f, 270f);
            rotationAnimator.setDuration(5000);
            rotationAnimator.setInterpolator(new DecelerateInterpolator(2f));
            rotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    startAngle = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            rotationAnimator.start();

            // initialize the progress from current position
            fraction = 0;
            progressAnimator = ValueAnimator.ofFloat(fraction, progress);
            progressAnimator.setDuration(300);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fraction = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            progressAnimator.start();
        } else {
            startAngle = -90;
            sweepAngle = ARC_LENGTH;

            indeterminateAnimator = new AnimatorSet();
            AnimatorSet prevSet = null;

            // Each segment set is chained after the previous one, so segments play in order from 0
            // up; a segmentCount of 0 leaves the set empty.
            for (int k = 0; k < segmentCount; k++) {
                AnimatorSet nextSet = createSegmentAnimator(k);
                AnimatorSet.Builder builder = indeterminateAnimator.play(nextSet);
                if (prevSet != null) {
                    builder.after(prevSet);
                }
                prevSet = nextSet;
            }

            indeterminateAnimator.addListener(new AnimatorListenerAdapter() {

                private boolean cancelled = false;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                    super.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // cancel() is followed by an end callback, and this flag keeps a cancel from
                    // restartAnimations or onDetachedFromWindow from starting a new cycle. Each
                    // cycle's set gets a fresh listener with the flag false.
                    if (!cancelled) {
                        restartAnimations();
                    }
                }
            });
            indeterminateAnimator.start();
        }
    }

    /**
     * One segment has two phases, each lasting duration / segmentCount / 2 ms (666 for 4000 and 3,
     * by integer division). With 3 segments sweepMax is 255 and segmentStart is -90, 150 and 390.
     * Phase one grows the sweep from 15 to 255. Phase two advances startAngle by 240 while the
     * head stays put, shrinking the sweep back to 15, which leaves startAngle where the next
     * segment starts.
     */
    private AnimatorSet createSegmentAnimator(float step) {
        final float sweepMax = (360f * (segmentCount - 1) / segmentCount) + ARC_LENGTH;
        final float segmentStart = -90 + ((sweepMax - ARC_LENGTH) * step);

        ValueAnimator firstSweepAnimator = ValueAnimator.ofFloat(ARC_LENGTH, sweepMax);
        firstSweepAnimator.setDuration(duration / segmentCount / 2);
        firstSweepAnimator.setInterpolator(new DecelerateInterpolator(1f));
        firstSweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        // arcOffset moves linearly by 360 / segmentCount per phase, for example 0 to 120 and then
        // 120 to 240 for step 0 of 3. Neither offset listener invalidates; the sweep and rotation
        // listeners redraw in the same frames.
        ValueAnimator firstOffsetAnimator = ValueAnimator.ofFloat(((720 * step) / segmentCount), (((0.5f + step) * 720) / segmentCount));
        firstOffsetAnimator.setDuration(duration / segmentCount / 2);
        firstOffsetAnimator.setInterpolator(new LinearInterpolator());
        firstOffsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                arcOffset = (float) animation.getAnimatedValue();
            }
        });

        final ValueAnimator firstRotAnimator = ValueAnimator.ofFloat(segmentStart, segmentStart + sweepMax - ARC_LENGTH);
        firstRotAnimator.setDuration(duration / segmentCount / 2);
        firstRotAnimator.setInterpolator(new DecelerateInterpolator(1f));
        firstRotAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (float) animation.getAnimatedValue();
                // Keeps the head (startAngle + sweepAngle) fixed at segmentStart + sweepMax while
                // the tail catches up. Example: for step 0 at startAngle 30, the sweep is 255 - 30
                // - 90 = 135.
                sweepAngle = sweepMax - startAngle + segmentStart;
                invalidate();
            }
        });

        final ValueAnimator secondOffsetanimator = ValueAnimator.ofFloat((((0.5f + step) * 720) / segmentCount), (((1f + step) * 720) / segmentCount));
        secondOffsetanimator.setDuration(duration / segmentCount / 2);
        secondOffsetanimator.setInterpolator(new LinearInterpolator());
        secondOffsetanimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                arcOffset = (float) animation.getAnimatedValue();
            }
        });

        AnimatorSet segmentSet = new AnimatorSet();
        segmentSet.play(firstSweepAnimator).with(firstOffsetAnimator);
        // Phase two waits for the first offset animator, which has the same duration as the first
        // sweep animator, so the two phases never overlap.
        segmentSet.play(firstRotAnimator).with(secondOffsetanimator)
                .after(firstOffsetAnimator);
        return segmentSet;
    }
}

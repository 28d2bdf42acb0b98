/*
 * Wraps a SlideBar in an inflated layout to make a slide-to-confirm control. A nested seek
 * listener tints the background once progress passes 60. On release, the listener either snaps the
 * bar to 100 and tells the registered listener, or animates it back to 0. The listener's flag and
 * animator are the state shared between drag start, progress changes and release.
 */
package br.com.bravono.ui.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import br.com.bravono.R;

public class SlideView extends FrameLayout {

    private static final int MAX_PROGRESS = 100;
    /**
     * A release at or above this value completes the slide. For example, releasing at 90 jumps to
     * 100 and notifies, while releasing at 70 animates back to 0.
     */
    private static final int COMPLETION_THRESHOLD = 85;

    private static final int HIGHLIGHT_COLOR = 0xCCC21515;

    private SlideBar slideBar;
    private OnSlideCompletedListener completionListener;

    public SlideView(Context context) {
        super(context);

        setup(context);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setup(context);
    }

    public SlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setup(context);
    }

    public void setOnSlideCompletedListener(OnSlideCompletedListener listener) {
        completionListener = listener;
    }

    public void resetProgress() {
        // Setting 0 also runs onProgressChanged, which clears the highlight if it was on.
        slideBar.setProgress(0);
    }

    private void setup(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_slide, this, true);

        setBackgroundResource(R.drawable.bg_slider);

        slideBar = (SlideBar)findViewById(R.id.slide);
        slideBar.setOnSeekBarChangeListener(new SliderProgressListener(this));
        slideBar.setMax(MAX_PROGRESS);
    }

    private void applyHighlight() {
        // SRC mode replaces the background's pixels with the colour outright instead of blending
        // it with them.
        getBackground().setColorFilter(HIGHLIGHT_COLOR, PorterDuff.Mode.SRC);
    }

    private void clearHighlight() {
        getBackground().setColorFilter(null);
    }

    private void notifyCompleted() {
        if (completionListener != null) {
            completionListener.onSlideCompleted();
        }
    }

    private static class SliderProgressListener implements SeekBar.OnSeekBarChangeListener {

        private SlideView slideView;
        /**
         * Makes each crossing of 60 act once per direction, so the filter is set or cleared only
         * when progress moves across that value, not on every change.
         */
        private boolean thresholdReached;
        private ObjectAnimator animator;

        SliderProgressListener(SlideView view) {
            this.slideView = view;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (progress >= 60 && !thresholdReached) {
                slideView.applyHighlight();
                thresholdReached = true;
            } else if (progress < 60 && thresholdReached) {
                slideView.clearHighlight();
                thresholdReached = false;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stops a running snap-back so the user can grab the bar again in the middle of the
            // animation.
            if (animator != null) {
                animator.cancel();
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (seekBar.getProgress() >= COMPLETION_THRESHOLD) {
                seekBar.setProgress(MAX_PROGRESS);
                slideView.notifyCompleted();
            } else {
                // The animator drives the bar through setProgress, so onProgressChanged clears the
                // highlight as the value falls below 60.
                animator = ObjectAnimator.ofInt(seekBar, "progress", seekBar.getProgress(), 0);
                animator.setDuration(200);
                animator.start();
            }
        }

    }

    public interface OnSlideCompletedListener {

        void onSlideCompleted();

    }

}

/*
 * Drives a SliderContainer from touch events. On down it records the start positions and starts a
 * VelocityTracker. On move it follows the finger, clamped between the top stop and the container's
 * height. On up or cancel it asks the container for a stop using the fling velocity, then animates
 * there. Every position change, dragged or animated, goes through moveTo, which updates the
 * container and notifies the listener. Each new animation or touch-down cancels the previous
 * animator, so only one runs at a time.
 */
package com.cydaza.slideup

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.VelocityTracker
import f70.Velocity

/**
 * Moves one slider container between the stops of its content: a drag on the content or the
 * handler moves it, letting go settles it at the nearest stop.
 */
class SlideUp(private val container: SliderContainer) : SliderContainer.MovementDelegate, app.core.slideup.Slider {

    interface Listener {
        fun onSliderPositionChanged(slider: SlideUp, contentPosition: Float, sliderPosition: Float)
    }

    var listener: Listener? = null
    private var dragStartPosition = 0f
    private var dragStartY = 0f
    private var velocityTracker: VelocityTracker? = null
    private var animator: ValueAnimator? = null

    init {
        container.onMovementDelegate = this
        // Touches on the handler feed the same drag logic as the content. Returning true consumes
        // the event, so the handler keeps receiving the rest of the gesture.
        container.setHandlerTouchListener { _, event ->
            onTouchIntercepted(event)
            true
        }
    }

    override fun getContainer(): SliderContainer = container

    /** Slides to the stop of this index of the content (0 is the most collapsed). */
    fun slideTo(stop: Int) {
        // Without attached content there are no stops to resolve, so the call does nothing.
        if (!container.isSliderAttached()) return
        animateTo(container.getStopOffset(stop))
    }

    fun settleAtDefaultStop() {
        // Jumps straight to the stop with no animation, and isFromSwipe is false because no
        // gesture is involved.
        moveTo(container.settleAtDefaultStop().position, false)
    }

    override fun onTouchIntercepted(motionEvent: MotionEvent) {
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a settle animation in progress, so the finger picks the slider up where it
                // is rather than competing with the animator.
                animator?.cancel()
                dragStartPosition = container.getContentPositionY()
                // rawY is a screen coordinate, so the drag distance is not disturbed by the
                // container moving under the finger.
                dragStartY = motionEvent.rawY
                velocityTracker = VelocityTracker.obtain().apply { addMovement(motionEvent) }
            }
            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(motionEvent)
                // top is the position of the highest stop, or 0 when there is no content or
                // strategy.
                val top = container.sliderContent?.stopsStrategyHolder()?.value?.position() ?: 0f
                // For example, starting at 600 and moving the finger from 900 to 700 gives 600 +
                // 700 - 900 = 400. With top 200, dragging 500 further up would give 100, which is
                // clamped to 200.
                moveTo((dragStartPosition + motionEvent.rawY - dragStartY).coerceIn(top, container.height.toFloat()), true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val tracker = velocityTracker
                tracker?.addMovement(motionEvent)
                // Units of 1000 make the velocity pixels per second.
                tracker?.computeCurrentVelocity(1000)
                // If no tracker exists, as with an up that had no down, the velocity is 0.
                val velocity = Velocity(tracker?.yVelocity ?: 0f)
                // The tracker goes back to the system pool, and the field is nulled so later
                // events never use a recycled tracker.
                tracker?.recycle()
                velocityTracker = null
                // The container chooses the stop from the start position, the current position and
                // the velocity; SlideUp only animates to its answer.
                val state = container.settleAtNearestStop(dragStartPosition, container.getContentPositionY(), velocity)
                animateTo(state.position)
            }
        }
    }

    /** Only a slider with content shows: one without (the hidden one) reports no position. */
    override fun onContentMoved(contentPositionY: Float, sliderPositionY: Float) {
        if (container.isSliderAttached()) listener?.onSliderPositionChanged(this, contentPositionY, sliderPositionY)
    }

    private fun animateTo(position: Float) {
        animator?.cancel()
        // Starts from the current content position rather than the last target, so an interrupted
        // animation continues without a jump.
        animator = ValueAnimator.ofFloat(container.getContentPositionY(), position).apply {
            duration = ANIMATION_MILLIS
            addUpdateListener { moveTo(it.animatedValue as Float, false) }
            start()
        }
    }

    private fun moveTo(position: Float, isFromSwipe: Boolean) {
        container.setSliderPosition(position)
        container.onSliderMoved(position, isFromSwipe)
        // Reports the positions read back from the container, not the requested value.
        onContentMoved(container.getContentPositionY(), container.getSliderPositionY())
    }

    companion object {
        private const val ANIMATION_MILLIS = 250L
    }
}

/*
 * Two android.transition.Transition subclasses for a card: one fades views and one scales them. In
 * both capture phases, each stores the view's current property under its own key. createAnimator
 * then builds an ObjectAnimator on the end view, from the recorded start value to the end value.
 * It returns null when either side is missing or nothing changed, which makes the framework skip
 * that view.
 */
package com.cydaza.rider.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.transition.Transition
import android.transition.TransitionSet
import android.transition.TransitionValues
import android.view.View
import android.view.ViewGroup

/** Plays the transitions of the set together, in the order they are added. */
fun prepareTransitionSet(set: TransitionSet): TransitionSet = set.setOrdering(TransitionSet.ORDERING_TOGETHER)

/** Animates the alpha of the card front's views between two constraint sets. */
class CardFrontTransition : Transition() {
    override fun captureStartValues(transitionValues: TransitionValues) = capture(transitionValues)

    override fun captureEndValues(transitionValues: TransitionValues) = capture(transitionValues)

    private fun capture(values: TransitionValues) {
        // The same key is written in both phases, so createAnimator can compare alpha before and
        // after the scene change.
        values.values[ALPHA] = values.view.alpha
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        // A view present in only one scene, or with no recorded alpha, gets no animation.
        val start = startValues?.values?.get(ALPHA) as? Float ?: return null
        val end = endValues?.values?.get(ALPHA) as? Float ?: return null
        // Equal alphas, for example 1f and 1f, leave nothing to animate.
        if (start == end) return null
        // Animates the end scene's view starting from the start alpha, so 0f to 1f fades it in.
        // endValues is non-null here because the line above returned otherwise.
        return ObjectAnimator.ofFloat(endValues.view, View.ALPHA, start, end)
    }

    private companion object {
        const val ALPHA = "cydaza:cardFront:alpha"
    }
}

/** Animates the scale of the card front's details (number, date, code) between two constraint sets. */
class CardFrontDetailsTransition : Transition() {
    override fun captureStartValues(transitionValues: TransitionValues) = capture(transitionValues)

    override fun captureEndValues(transitionValues: TransitionValues) = capture(transitionValues)

    private fun capture(values: TransitionValues) {
        values.values[SCALE_X] = values.view.scaleX
        values.values[SCALE_Y] = values.view.scaleY
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        // A view that appears or disappears has only one side and gets no scale animation.
        if (startValues == null || endValues == null) return null
        val startX = startValues.values[SCALE_X] as Float
        val startY = startValues.values[SCALE_Y] as Float
        val endX = endValues.values[SCALE_X] as Float
        val endY = endValues.values[SCALE_Y] as Float
        // The view is skipped only when both axes are unchanged. For example, x going from 1 to
        // 0.8 alone still animates y, from 1 to 1.
        if (startX == endX && startY == endY) return null
        // One animator with two holders keeps the x and y scale in step over the same duration.
        return ObjectAnimator.ofPropertyValuesHolder(
            endValues.view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, startX, endX),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, startY, endY)
        )
    }

    private companion object {
        const val SCALE_X = "cydaza:cardFrontDetails:scaleX"
        const val SCALE_Y = "cydaza:cardFrontDetails:scaleY"
    }
}

/*
 * Draws an animated credit-card illustration that flips between a front and a back face,
 * rearranges the front-face details, and cross-fades a brand logo. Callers drive it through
 * setMarkerState and setCardLayout. Each of those stores its value and runs refreshCard.
 * refreshCard picks a side with sideForState and a constraint layout with findLayoutConfig, then
 * starts the flip and the layout transition together. updateLogo runs on its own: logoResId
 * remembers the logo last requested, and any running fade is cancelled before a new one starts.
 */
package com.cydaza.rider.creditcardhelperview

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.cydaza.rider.R
import com.cydaza.rider.transition.CardFrontDetailsTransition
import com.cydaza.rider.transition.CardFrontTransition
import com.cydaza.rider.transition.prepareTransitionSet
import kotlin.math.abs

class CreditCardHelpView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Set when a flip starts, not when it ends, so getCurrentSide reports the target side even
     * mid-animation.
     */
    private var currentSide: CardSide = CardSide.FRONT
    private var logoAnimator: AnimatorSet? = null
    /**
     * Null means no logo. Comparing against it makes repeat calls no-ops and chooses between swap,
     * removal and first-show fades.
     */
    private var logoResId: Int? = null

    private var cardLayout: CardLayout = CardLayout.DEFAULT
    private var markerState: CardState = CardState.NUMBER

    /**
     * These are target rotationY values. Flipping to BACK turns cardFront from 0 to 180 and
     * cardBack from -180 to 0, and FRONT reverses both.
     */
    enum class CardSide(val frontAngle: Float, val backAngle: Float) {
        FRONT(0f, -180f),
        BACK(180f, 0f)
    }

    enum class CardState {
        NUMBER, DATE, CVV
    }

    enum class CardLayout {
        DEFAULT, AMEX
    }

    /**
     * Each state/layout pair maps to a layout resource whose constraints are cloned onto
     * cardFront. DEFAULT with CVV has no entry, so the front constraints stay as they were while
     * the back is shown.
     */
    enum class CardLayoutConfig(val state: CardState, val layout: CardLayout, val constraintSet: Int) {
        DEFAULT_NUMER(CardState.NUMBER, CardLayout.DEFAULT, R.layout.card_front_default_number),
        DEFAULT_DATE(CardState.DATE, CardLayout.DEFAULT, R.layout.card_front_default_date),
        AMEX_NUMER(CardState.NUMBER, CardLayout.AMEX, R.layout.card_front_amex_number),
        AMEX_DATE(CardState.DATE, CardLayout.AMEX, R.layout.card_front_amex_date),
        AMEX_CVV(CardState.CVV, CardLayout.AMEX, R.layout.card_front_amex_cvv),
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.card_help_view, this, true)
        // A large camera distance limits perspective distortion while the faces rotate around the
        // Y axis.
        findViewById<ConstraintLayout>(R.id.cardFront)!!.cameraDistance = 10000f
        findViewById<ConstraintLayout>(R.id.cardBack)!!.cameraDistance = 10000f
        // The logo starts hidden, and the first non-null updateLogo fades it in.
        findViewById<ImageView>(R.id.cardLogo)!!.alpha = 0f
    }

    private fun findLayoutConfig(state: CardState, layout: CardLayout) =
        CardLayoutConfig.values().find { cardLayoutConfig -> cardLayoutConfig.state == state && cardLayoutConfig.layout == layout }

    /**
     * AMEX stays on the front for every state. Other layouts flip to the back only for CVV.
     */
    private fun sideForState(state: CardState, layout: CardLayout): CardSide =
        when {
            layout == CardLayout.AMEX -> CardSide.FRONT
            state == CardState.CVV -> CardSide.BACK
            else -> CardSide.FRONT
        }

    /**
     * beginDelayedTransition must run before applyTo so the transition captures the old bounds and
     * animates the change over 400 ms.
     */
    private fun applyLayout(cardLayoutConfig: CardLayoutConfig) {
        prepareTransitionSet(TransitionSet()).apply {
            addTransition(ChangeBounds())
            addTransition(CardFrontTransition())
            addTransition(CardFrontDetailsTransition())
            duration = 400
            interpolator = FastOutSlowInInterpolator()
        }.also { transition ->
            TransitionManager.beginDelayedTransition(findViewById(R.id.cardFront), transition)
            ConstraintSet().apply {
                clone(context, cardLayoutConfig.constraintSet)
            }.applyTo(findViewById(R.id.cardFront))
        }
    }

    /**
     * Both faces animate from their current angle. The update listeners pass the absolute angle so
     * a face disappears once it is turned more than 90 degrees away.
     */
    private fun animateToSide(side: CardSide) {
        currentSide = side
        AnimatorSet().apply {
            // The overshoot can push angles past their targets, for example front slightly below
            // 0. The abs calls keep such values inside the visible range.
            val interpolator = OvershootInterpolator(1.3f)
            playTogether(
                ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(R.id.cardFront)!!, "rotationY", side.frontAngle).apply {
                    duration = 500
                    this.interpolator = interpolator
                    addUpdateListener { animation ->
                        applyFaceAlpha(findViewById<ConstraintLayout>(R.id.cardFront)!!, abs(animation.animatedValue as Float))
                    }
                },
                ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(R.id.cardBack)!!, "rotationY", side.backAngle).apply {
                    duration = 500
                    this.interpolator = interpolator
                    addUpdateListener { animation ->
                        applyFaceAlpha(findViewById<ConstraintLayout>(R.id.cardBack)!!, abs(animation.animatedValue as Float))
                    }
                }
            )
        }.start()
    }

    fun getCurrentSide(): CardSide {
        return currentSide
    }

    // Shows a card face only while it is turned towards the viewer
    private fun applyFaceAlpha(view: View, angle: Float) {
        // Example: cardBack going from -180 to 0 stays at alpha 0 until |angle| reaches 90, then
        // shows. cardFront going from 0 to 180 hides past 90.
        val targetAlpha = if (angle >= 0f && angle <= 90f) 1f else 0f
        if (view.alpha != targetAlpha) {
            view.alpha = targetAlpha
        }
    }

    fun updateLogo(logoRes: Int?) {
        // Passing the same resource again, including null twice, does nothing.
        if (logoRes != logoResId) {
            logoAnimator?.cancel()
            val fadeOut = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.cardLogo)!!, "alpha", 0f)
            val fadeIn = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.cardLogo)!!, "alpha", 1f)
            logoAnimator = AnimatorSet()
            when {
                // For a swap, the old logo fades out and the new image is set when fadeOut ends,
                // then it fades in. With the 400 ms duration applied to each child, this takes 800
                // ms in total.
                logoResId != null && logoRes != null -> {
                    fadeOut.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            findViewById<ImageView>(R.id.cardLogo)!!.setImageResource(logoRes)
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationStart(animation: Animator) {}
                    })
                    logoAnimator?.playSequentially(fadeOut, fadeIn)
                }
                // For a removal, the logo fades out and the image is cleared with resource 0
                // afterwards.
                logoResId != null -> {
                    logoAnimator?.let { animatorSet ->
                        fadeOut.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {}

                            override fun onAnimationEnd(animation: Animator) {
                                findViewById<ImageView>(R.id.cardLogo)!!.setImageResource(0)
                            }

                            override fun onAnimationCancel(animation: Animator) {}

                            override fun onAnimationStart(animation: Animator) {}
                        })
                        animatorSet.play(fadeOut)
                    }
                }
                // For a first logo, the image is set while alpha is still 0, then faded in.
                logoRes != null -> {
                    findViewById<ImageView>(R.id.cardLogo)!!.setImageResource(logoRes)
                    logoAnimator?.play(fadeIn)
                }
            }
            // This is recorded immediately, so a call made mid-fade compares against the new
            // target, not the logo still on screen.
            logoResId = logoRes
            // AnimatorSet applies this duration to every child animation, not to the set as a
            // whole.
            logoAnimator?.interpolator = FastOutSlowInInterpolator()
            logoAnimator?.duration = 400
            logoAnimator?.start()
        }
    }

    /**
     * The flip and the constraint transition run at the same time. For DEFAULT with CVV only the
     * flip happens, because no config matches.
     */
    private fun refreshCard() {
        animateToSide(sideForState(markerState, cardLayout))
        findLayoutConfig(markerState, cardLayout)?.let(::applyLayout)
    }

    fun setMarkerState(state: CardState) {
        this.markerState = state
        refreshCard()
    }

    fun setCardLayout(layout: CardLayout) {
        this.cardLayout = layout
        refreshCard()
    }
}

/*
 * Shows three rating faces. Each face has three stacked animated views, one each for standby,
 * selecting and selected, and only one of them is visible at a time. Choosing a rating plays the
 * selecting animation on the new face and returns the previous face to standby. When that one-shot
 * animation ends, the face switches to its selected view, but only if it is still the current
 * rating. selectedRating is the shared state: setSelectedRating writes it and the animation-end
 * callbacks read it through currentSelected. Clicks do nothing until setOptionSelectedListener has
 * attached handlers.
 */
package com.cydaza.rider.presentation.rating

import a20.RatingOption
import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import h40.hide
import h40.show
import xf.RatingFacesBinding
import zn.forListener

class RatingFacesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defAttr: Int = 0,
    currentSelected: RatingOption? = null
) : FrameLayout(context, attrs, defAttr) {

    /**
     * A null value means no face has been chosen yet. In that case, setDeselectedAnimation has
     * nothing to reset.
     */
    private var selectedRating: RatingOption? = null

    private val binding = RatingFacesBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The property initializers above run first, so binding exists by this point. A rating
        // passed to the constructor starts its selecting animation, but no listener is notified.
        currentSelected?.let { selectRating(it) }
    }

    /**
     * Setting this only records the value and plays no animation. Because the animation-end check
     * reads it, changing it before a selecting animation finishes stops that face from switching
     * to its selected view.
     */
    var currentSelected: RatingOption?
        get() = selectedRating
        set(value) {
            selectedRating = value
        }

    private fun setSelectedRating(ratingOptionValue: RatingOption) {

        // Picking the already-selected rating returns here, so repeated taps do not restart its
        // animation. On the first pick, the previous rating is null and animateFaces ignores it.
        if (ratingOptionValue != selectedRating) {
            setSelectedAnimation(ratingOptionValue)

            setDeselectedAnimation(selectedRating)

            // Updated after both animations start. The end callback fires later and compares
            // against this new value.
            selectedRating = ratingOptionValue
        }
    }

    private fun setSelectedAnimation(ratingOption: RatingOption) {
        animateFaces(ratingOption, AnimationState.SELECTING)
    }

    private fun setDeselectedAnimation(ratingOption: RatingOption?) {
        animateFaces(ratingOption, AnimationState.STANDBY)
    }


    /**
     * The listener is called even when the rating did not change, so tapping the same face twice
     * notifies twice. The same holds for the two functions below.
     */
    private fun selectBad(listener: (RatingOption) -> Unit) {
        val rating = RatingOption.BAD
        setSelectedRating(rating)
        listener(rating)
    }

    private fun selectRegular(listener: (RatingOption) -> Unit) {
        val rating = RatingOption.REGULAR
        setSelectedRating(rating)
        listener(rating)
    }

    private fun selectExcellent(listener: (RatingOption) -> Unit) {
        val rating = RatingOption.EXCELLENT
        setSelectedRating(rating)
        listener(rating)
    }


    /**
     * A programmatic selection: it animates like a click but never calls the click listener.
     */
    fun selectRating(ratingValue: RatingOption) {
        setSelectedRating(ratingValue)
    }

    /**
     * All three views of a face get the same handler, because whichever one is visible in the
     * current state must respond. Calling this again replaces the earlier handlers.
     */
    fun setOptionSelectedListener(listener: (RatingOption) -> Unit) {
        binding.ratingBadSelected.setOnClickListener { selectBad(listener) }
        binding.ratingBadSelecting.setOnClickListener { selectBad(listener) }
        binding.ratingBadStandBy.setOnClickListener { selectBad(listener) }

        binding.ratingRegularSelected.setOnClickListener { selectRegular(listener) }
        binding.ratingRegularSelecting.setOnClickListener { selectRegular(listener) }
        binding.ratingRegularStandBy.setOnClickListener { selectRegular(listener) }

        binding.ratingGoodSelected.setOnClickListener { selectExcellent(listener) }
        binding.ratingGoodSelecting.setOnClickListener { selectExcellent(listener) }
        binding.ratingGoodStandBy.setOnClickListener { selectExcellent(listener) }

    }

    fun animateFaces(rating: RatingOption?, state: AnimationState) {

        fun animationEndMessage() = "Faces Animation - Animation End"

        fun animationRepeatedMessage() = "Faces Animation - Animation Repeated"

        // A null rating means there is nothing to animate. This is the case when the previous
        // selection was empty.
        if (rating == null) return

        // The selecting animation plays once; when it ends, the selected animation
        // is shown if this rating is still the current one.
        when (rating) {

            RatingOption.BAD -> {

                when (state) {
                    AnimationState.STANDBY -> {
                        binding.ratingBadStandBy.show()
                        binding.ratingBadStandBy.playAnimation()

                        binding.ratingBadSelecting.hide()

                        binding.ratingBadSelected.hide()
                    }
                    AnimationState.SELECTING -> {

                        binding.ratingBadStandBy.hide()

                        binding.ratingBadSelecting.show()
                        // A repeat count of 0 plays the animation once, so the end callback below
                        // fires and can move on to the selected view.
                        binding.ratingBadSelecting.repeatCount = 0
                        // A new listener is added on each selection. The end callback removes it
                        // so listeners do not pile up across picks.
                        binding.ratingBadSelecting.addAnimatorListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                forListener(this).post {
                                    animationEndMessage()
                                }

                                binding.ratingBadSelecting.removeAllAnimatorListeners()

                                // If another face was picked before this animation ended, it stays
                                // in standby. For example, pick BAD and then REGULAR quickly: BAD
                                // returns to standby, and when its selecting animation ends the
                                // current rating is REGULAR, so BAD is not switched to its
                                // selected view.
                                if (currentSelected == rating)
                                    animateFaces(rating, AnimationState.SELECTED)


                            }


                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                                forListener(this).post {
                                    animationRepeatedMessage()
                                }
                            }
                        })
                        binding.ratingBadSelecting.playAnimation()

                        // Hiding the selected view leaves only the selecting view visible while it
                        // plays.
                        binding.ratingBadSelected.hide()
                    }
                    // This state is reached only from the end callback, after the one-shot
                    // selecting animation.
                    AnimationState.SELECTED -> {
                        binding.ratingBadStandBy.hide()

                        binding.ratingBadSelecting.hide()

                        binding.ratingBadSelected.show()
                        binding.ratingBadSelected.playAnimation()
                    }
                }


            }
            // Mirrors the BAD branch, using the regular face's three views.
            RatingOption.REGULAR -> {
                when (state) {
                    AnimationState.STANDBY -> {
                        binding.ratingRegularStandBy.show()
                        binding.ratingRegularStandBy.playAnimation()

                        binding.ratingRegularSelecting.hide()

                        binding.ratingRegularSelected.hide()
                    }
                    AnimationState.SELECTING -> {
                        binding.ratingRegularStandBy.hide()

                        binding.ratingRegularSelecting.show()
                        binding.ratingRegularSelecting.repeatCount = 0
                        binding.ratingRegularSelecting.addAnimatorListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                forListener(this).post {
                                    animationEndMessage()
                                }

                                binding.ratingRegularSelecting.removeAllAnimatorListeners()

                                if (currentSelected == rating)
                                    animateFaces(rating, AnimationState.SELECTED)
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                                forListener(this).post {
                                    animationRepeatedMessage()
                                }
                            }
                        })
                        binding.ratingRegularSelecting.playAnimation()

                        binding.ratingRegularSelected.hide()
                    }
                    AnimationState.SELECTED -> {
                        binding.ratingRegularStandBy.hide()

                        binding.ratingRegularSelecting.hide()

                        binding.ratingRegularSelected.show()
                        binding.ratingRegularSelected.playAnimation()
                    }

                }
            }
            // Mirrors the BAD branch, using the views named ratingGood.
            RatingOption.EXCELLENT -> {
                when (state) {
                    AnimationState.STANDBY -> {
                        binding.ratingGoodStandBy.show()
                        binding.ratingGoodStandBy.playAnimation()

                        binding.ratingGoodSelecting.hide()

                        binding.ratingGoodSelected.hide()
                    }
                    AnimationState.SELECTING -> {

                        binding.ratingGoodStandBy.hide()

                        binding.ratingGoodSelecting.show()
                        binding.ratingGoodSelecting.repeatCount = 0
                        binding.ratingGoodSelecting.addAnimatorListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                forListener(this).post {
                                    animationEndMessage()
                                }

                                binding.ratingGoodSelecting.removeAllAnimatorListeners()

                                if (currentSelected == rating)
                                    animateFaces(rating, AnimationState.SELECTED)
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                                forListener(this).post {
                                    animationRepeatedMessage()
                                }
                            }
                        })

                        binding.ratingGoodSelecting.playAnimation()

                        binding.ratingGoodSelected.hide()
                    }
                    AnimationState.SELECTED -> {
                        binding.ratingGoodStandBy.hide()

                        binding.ratingGoodSelecting.hide()

                        binding.ratingGoodSelected.show()
                        binding.ratingGoodSelected.playAnimation()
                    }
                }
            }

        }

    }

    /**
     * Each state maps to exactly one visible view per face. animateFaces shows that view and hides
     * the other two.
     */
    enum class AnimationState {
        STANDBY, SELECTING, SELECTED
    }


}

/*
 * A horizontal row of star ImageViews, one per point of maxRating, each showing a level-list
 * drawable. A rating from setRating or from a tap on a star is rounded up to whole stars: earlier
 * stars get full level, later ones are cleared. Attributes are read once in init, and rebuildStars
 * replaces all children when the count or drawable changes. onMeasure sizes each star from the
 * height spec, then sums the children's widths.
 */
package com.cydaza.rider.presentation.customviews.ratingstars

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updatePadding
import br.com.bravono.R
import com.cydaza.rider.presentation.extensions.getDrawableById

class RatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    LinearLayout(context, attrs, defStyle) {

    /**
     * Only one listener is held; setting another replaces it.
     */
    private var ratingListener: OnRatingChangeListener? = null
    val currentRating: Double
        get() = rating
    private var rating = 0.0
    private var maxRating = 5
    private var starSpacing: Int = 0
    private var starDrawableId: Int = R.drawable.ic_star_state
    private var ratingEnabled = true

    /**
     * Only the first star is measured for height, so all stars are assumed to be the same height.
     */
    private val childrenHeight: Int
        get() = if (childCount > 0) getChildAt(0).measuredHeight else 0

    private val childrenSumWidth: Int
        get() {
            var sum = 0
            for (i in 0 until childCount) {
                // Each child adds 2 * starSpacing on top of its measured width.
                sum += getChildAt(i).measuredWidth + 2 * starSpacing
            }
            return sum
        }

    private var starHeight = 0

    /**
     * New stars start empty (level 0) and share one touch listener.
     */
    fun createStarView(): ImageView {
        val star = ImageView(context)
        star.setImageDrawable(ResourcesCompat.getDrawable(resources, starDrawableId, null))
        setStarLevel(star, 0.0)
        star.scaleType = ImageView.ScaleType.FIT_XY
        star.setOnTouchListener(touchListener)
        return star
    }

    /**
     * Outside EXACTLY mode the height is the star drawable's intrinsic height, read in
     * readAttributes.
     */
    fun measureHeight(measureSpec: Int, mode: Int): Int {
        if (mode == View.MeasureSpec.EXACTLY) {
            return View.MeasureSpec.getSize(measureSpec)
        }
        return starHeight
    }

    fun checkRating(rating: Double) {
        // Only the upper bound is checked; a larger value throws IllegalArgumentException, and
        // negatives pass.
        require(rating <= maxRating) {
            "Rating value cant be greater than max allowed current max is $maxRating and your value is $rating"
        }
    }

    fun readAttributes(attrs: AttributeSet?, defStyle: Int) {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.RatingView, defStyle, 0)
        try {
            maxRating = a.getInteger(R.styleable.RatingView_maxRating, 5)
            starSpacing = a.getDimensionPixelSize(R.styleable.RatingView_starSpace, 0)
            ratingEnabled = a.getBoolean(R.styleable.RatingView_ratingEnable, true)
            // starHeight comes from the drawable that is current at this moment and is not re-read
            // when the drawable id changes later.
            starHeight = context.getDrawableById(starDrawableId).intrinsicHeight
        } finally {
            a.recycle()
        }
    }

    /**
     * Appends stars without removing existing ones; rebuildStars clears the children first.
     */
    fun populateStars() {
        for (index in 0 until maxRating) {
            val view = createStarView()
            addView(view)
            view.updatePadding(starSpacing, 0, starSpacing, 0)
        }
    }

    fun fillStars(levelCount: Int) {
        (0 until levelCount).map { getChildAt(it) as ImageView }.forEach { star ->
            setStarLevel(star, 1.0)
        }
    }

    fun setPartialStar(index: Int, level: Double) {
        // Skipped when the rating equals maxRating, since every star is already full.
        if (index < maxRating) {
            setStarLevel(getChildAt(index) as ImageView, level)
            clearStars(index + 1)
        }
    }

    fun measureStars(mode: Int, measureSpec: Int) {
        // In EXACTLY mode each star gets the exact height spec for both width and height, giving
        // square stars.
        if (mode == View.MeasureSpec.EXACTLY) {
            for (i in 0 until childCount) {
                getChildAt(i).measure(measureSpec, measureSpec)
            }
        } else {
            measureChildren(measureSpec, measureSpec)
        }
    }

    fun updateRating(rating: Double) {
        this.rating = rating
        if (ratingListener != null) {
            ratingListener!!.onRatingChanged(rating)
        }
    }

    fun setStarsEnabled(enabled: Boolean) {
        for (i in 0 until maxRating) {
            getChildAt(i).isEnabled = enabled
        }
    }

    fun clearStars(indexInit: Int) {
        (indexInit until maxRating).map { getChildAt(it) as ImageView }.forEach { imageView ->
            setStarLevel(imageView, 0.0)
        }
    }

    /**
     * Any fractional part becomes 1.0 and 0.0 stays 0.0, so partial stars always show full.
     */
    fun roundUp(factorial: Double): Double {
        return Math.ceil(factorial)
    }

    fun setStarLevel(star: ImageView, level: Double) {
        // Level scale 0..100: 1.0 becomes 100, 0.0 becomes 0.
        star.setImageLevel((level * 100).toInt())
    }

    fun updateStars(maximumStars: Int, ratingLevelListDrawableId: Int) {
        // weightSum changes only when the star count differs.
        if (maxRating != maximumStars) {
            maxRating = maximumStars
            weightSum = maximumStars.toFloat()
        }
        starDrawableId = ratingLevelListDrawableId
        populateStars()
        isEnabled = ratingEnabled
    }

    /**
     * The stored rating is kept, but the new stars start empty until setRating runs again.
     */
    fun rebuildStars(maximumStars: Int, ratingLevelListDrawableId: Int) {
        removeAllViewsInLayout()
        updateStars(maximumStars, ratingLevelListDrawableId)
        invalidate()
    }

    private val touchListener = object : View.OnTouchListener {
        override fun onTouch(starView: View, motionEvent: MotionEvent): Boolean {
            // Only ACTION_DOWN is handled. Returning false leaves the event unconsumed. Example: a
            // tap at 40% of the third star gives 2 + 0.4 = 2.4.
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                val x: Double = (motionEvent.x / starView.width).toDouble()
                setRating(indexOfChild(starView) + x)
            }
            return false
        }
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener) {
        this.ratingListener = listener
    }

    /**
     * Example: 2.4 gives fullStars 2 and decimalPoint ceil(0.4) = 1.0, so the rating is 3.0. Stars
     * 0 and 1 are filled, star 2 is set to level 100, and stars from 3 on are cleared.
     */
    fun setRating(rating: Double) {
        checkRating(rating)
        val fullStars = rating.toInt()
        val numberBefore = fullStars.toDouble()
        val decimalPoint = roundUp(rating - numberBefore)
        val finalRating = numberBefore + decimalPoint
        updateRating(finalRating)
        fillStars(fullStars)
        setPartialStar(fullStars, decimalPoint)
    }

    fun setRatingLevelListDrawableId(ratingLevelListDrawableId: Int) {
        rebuildStars(maxRating, ratingLevelListDrawableId)
    }

    fun setMaximumRating(maximumStars: Int) {
        rebuildStars(maximumStars, starDrawableId)
    }

    /**
     * Also enables or disables each star, so star taps follow the view's state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setStarsEnabled(enabled)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpec = measureHeight(heightMeasureSpec, heightMeasureMode)
        // The height is forced to EXACTLY before measuring the stars.
        var heightSpecToBeUsed = MeasureSpec.makeMeasureSpec(heightSpec, MeasureSpec.EXACTLY)
        measureStars(heightMeasureMode, heightSpecToBeUsed)

        val specWidth = childrenSumWidth
        val specHeight = childrenHeight

        val measuredWidth = specWidth + paddingLeft + paddingRight
        val measuredHeight = specHeight + paddingBottom + paddingTop

        // Despite the variable name, this holds the final width: summed star widths plus
        // horizontal padding.
        heightSpecToBeUsed = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY)
        val measuredHeightSpec = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY)

        setMeasuredDimension(heightSpecToBeUsed, measuredHeightSpec)
    }

    /**
     * Runs after the property initializers above, so touchListener is set before populateStars
     * uses it. Attributes must be read first because maxRating and starSpacing drive population.
     */
    init {
        readAttributes(attrs, defStyle)
        this.orientation = HORIZONTAL
        populateStars()
        isEnabled = ratingEnabled
    }

    interface OnRatingChangeListener {
        fun onRatingChanged(rating: Double)
    }

    companion object
}

/*
 * Builds a horizontal-centred vertical strip whose child views come from HandlerBinding. The
 * constructor inflates the binding into the view, then reads the styled attributes to set a
 * background with rounded top corners and to style the tip text. After that, the public setters
 * change only the tip text, the visibility of the children or the icon's activated flag.
 */
package com.cydaza.slideup.handler

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import h40.applyTextStyle
import xf.HandlerBinding

class HandlerView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    /**
     * Assigned in init before readAttributes runs, because readAttributes styles
     * binding.handlerTip. Reversing those two calls would read a property that has not been
     * assigned yet.
     */
    val binding: HandlerBinding

    /**
     * Gives layout inflation the (Context, AttributeSet) signature it looks for, with defStyle
     * fixed at 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        val inflater = LayoutInflater.from(context)
        binding = HandlerBinding.inflate(inflater, this)
        readAttributes(context, attrs)
    }

    // Only the top corners are rounded.
    fun applyBackground(roundedCornersSize: Float, backgroundColor: Int) {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.color = ColorStateList.valueOf(backgroundColor)
        // The array holds x/y radius pairs for top-left, top-right, bottom-right and bottom-left.
        // A size of 16f therefore gives 16-pixel top corners and square bottom ones.
        shape.cornerRadii =
            floatArrayOf(
                roundedCornersSize,
                roundedCornersSize,
                roundedCornersSize,
                roundedCornersSize,
                0f,
                0f,
                0f,
                0f
            )
        background = shape
    }

    fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Missing attributes fall back to a 0f radius and a transparent colour, so a bare view
        // gets a square, transparent background. The typed array is recycled as soon as both
        // values are read.
        val array = context.obtainStyledAttributes(attrs, R.styleable.HandlerView, 0, 0)

        val roundedCornersSize = array.getDimension(R.styleable.HandlerView_roundedCornersSize, 0f)
        val backgroundColor = array.getColor(R.styleable.HandlerView_handlerBackground, Color.TRANSPARENT)

        array.recycle()

        applyBackground(roundedCornersSize, backgroundColor)

        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        binding.handlerTip.applyTextStyle()
    }

    fun setTipText(text: CharSequence) {
        binding.handlerTip.text = text
    }

    fun setBottomDividerVisibility(visibility: Int) {
        binding.bottomDivider.visibility = visibility
    }

    fun setHandlerIconVisibility(visibility: Int) {
        binding.handlerIcon.visibility = visibility
    }

    fun setState(isTop: Boolean) {
        // isTop is copied straight into the icon's activated flag; false clears it.
        binding.handlerIcon.isActivated = isTop
    }

    fun setTextVisible(visibility: Int) {
        binding.handlerTip.visibility = visibility
    }
}

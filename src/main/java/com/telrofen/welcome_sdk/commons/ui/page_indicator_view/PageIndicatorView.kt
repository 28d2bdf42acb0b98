/*
 * Draws count circles in a row, filled at index selection and outlined elsewhere; both setters
 * invalidate so each change repaints. All sizes come from the view's height.
 */
package com.telrofen.welcome_sdk.commons.ui.page_indicator_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The dots under the tutorial pages: one per page, the selected one filled.
 */
class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var count = 0
        set(value) {
            field = value
            invalidate()
        }

    var selection = 0
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A quarter of the height, so each dot is half the view tall.
        val radius = height / 4f
        for (index in 0 until count) {
            // A selection outside 0 until count fills no dot.
            paint.style = if (index == selection) Paint.Style.FILL else Paint.Style.STROKE
            // Centres step by four radii from two radii: at height 40 the radius is 10 and centres
            // sit at x = 20, 60, 100, with one diameter between dots; the width must reach
            // 4·radius·count for the last dot to fit.
            canvas.drawCircle(radius * 2 + index * radius * 4, height / 2f, radius, paint)
        }
    }
}

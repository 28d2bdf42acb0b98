/*
 * An ImageView that clips its drawing to a rounded rectangle whose corner radius comes from the
 * RoundedImageView styleable or from the radius property. Setting radius redraws the view, and
 * onDraw applies the clip before the image is drawn.
 */
package com.cydaza.movo.presentation.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import m9.R

class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    var radius: Int = 0
        set(value) {
            field = value
            // Invalidating makes the new radius show on the next draw without any other call.
            invalidate()
        }

    init {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, 0, 0)
        // Reads the styleable entry at index 1 as whole pixels, defaulting to 0 when absent.
        radius = array.getDimensionPixelSize(1, 0)
        // The TypedArray has to be recycled once read so the framework can reuse it.
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // A radius of 0 skips clipping, so the image draws with square corners.
        if (radius != 0) {
            val path = Path()
            val rect = RectF(0f, 0f, this.width.toFloat(), this.height.toFloat())
            path.addRoundRect(rect, radius.toFloat(), radius.toFloat(), Path.Direction.CW)
            // The clip must be set before super.onDraw, since clipping afterwards would not affect
            // what was already drawn.
            canvas.clipPath(path)
        }
        super.onDraw(canvas)
    }
}

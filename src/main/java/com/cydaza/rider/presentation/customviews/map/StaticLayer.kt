/*
 * A non-interactive image layer that takes its size from an anchor view and erases a rectangle of
 * the anchor's size from its own drawing. setAnchorView stores the anchor, margin and vertical
 * offset and then invalidates. onMeasure then copies the anchor's measured size, and dispatchDraw
 * clears the cutout after normal drawing. containsPoint checks a point against the anchor's
 * bounds, inset by the margin.
 */
package com.cydaza.rider.presentation.customviews.map

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

internal class StaticLayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var anchorView: View? = null
    private var margin: Int = 0
    private var verticalOffset: Int = 0

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null) // Necessary to apply XFERMODE
    }

    /**
     * Reporting disabled and not clickable keeps this layer from acting as a touch target over the
     * map.
     */
    override fun isEnabled(): Boolean = false
    override fun isClickable(): Boolean = false

    /**
     * CLEAR mode erases the rectangle from the top-left corner to the anchor's width and height,
     * making it transparent. Without an anchor nothing is drawn.
     */
    fun drawCutout(canvas: Canvas) {
        anchorView?.let { view ->
            val paint = Paint(Paint.DITHER_FLAG)
            paint.style = Paint.Style.FILL
            paint.color = Color.TRANSPARENT
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            canvas.drawRect(
                RectF(0f, 0f, view.width.toFloat(), view.height.toFloat()),
                paint
            )
        }
    }

    fun containsPoint(point: Point): Boolean {
        val anchor = anchorView ?: return false
        // The left, right and top edges are inset by margin, but the bottom limit is the anchor
        // height plus verticalOffset, and every bound is exclusive. For example, with width 100
        // and margin 10, x must be between 11 and 89.
        return (point.x.toFloat() > margin) && (point.x < anchor.width.toFloat() - margin) &&
            (point.y.toFloat() > margin) && (point.y < anchor.height.toFloat() + verticalOffset)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        drawCutout(canvas)
    }

    fun setAnchorView(view: View, staticMargin: Int, paddingTop: Int, paddingBottom: Int) {
        anchorView = view
        this.margin = staticMargin
        verticalOffset = paddingTop - paddingBottom
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        anchorView?.let { view ->
            setMeasuredDimension(view.measuredWidth, view.measuredHeight)
        } ?: super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}

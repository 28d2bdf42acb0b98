/*
 * Paints a fill over the whole layout, except for rounded holes where its CameraOverlayWindowView
 * children sit, and can outline each hole. The other children are then drawn over it by normal
 * view-group dispatch. Style values are read once at construction into two paints. Each onDraw
 * rebuilds one shared clip path from the window children's current bounds, so the holes follow
 * layout changes.
 */
package com.cydaza.movo.presentation.qrscan.scanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import br.com.bravono.R
import h40.dp
import m9.Styleable

/**
 * This layout allows overlaying an ascendence of [View] children with [CameraOverlayWindowView] children, that
 * will "make a hole in the layout via a transparent window".
 */
class CameraOverlayLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var drawBorder = false
    private var cornerRadius = 0f
    private var fillColor = 0
    private var strokeColor = 0
    private var strokeWidth = 0f

    init {
        readAttributes(context, attrs)

        fillPaint.color = fillColor
        fillPaint.style = Paint.Style.FILL
        strokePaint.color = strokeColor
        strokePaint.strokeWidth = strokeWidth
        strokePaint.style = Paint.Style.STROKE

        // View groups skip onDraw by default, so without this neither the fill nor the borders
        // would render.
        this.setWillNotDraw(false)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Unset values fall back to fill color 0 (transparent), a zero radius, no border and the
        // default background color for the stroke. The typed array is recycled once read.
        context.obtainStyledAttributes(attrs, Styleable.CameraOverlayLayout, 0, 0).let {
            cornerRadius = it.getDimension(2, 0f)
            fillColor = it.getColor(1, 0)
            strokeColor = it.getColor(
                3,
                ContextCompat.getColor(context, R.color.default_background_base)
            )
            strokeWidth = it.getDimension(4, 2.dp.toFloat())
            drawBorder = it.getBoolean(0, false)
            it.recycle()
        }
    }

    private val childBounds = RectF()
    private val clipBounds = RectF()
    private val clipPath = Path()

    /**
     * Visits only direct CameraOverlayWindowView children, in child order. Before calling action,
     * it loads each one's bounds, in this layout's coordinates, into the shared scratch rects.
     */
    private fun forEachWindowChild(action: (View) -> Unit) {
        children.forEach { child ->
            (child as? CameraOverlayWindowView)?.let { cameraOverlayWindowView ->
                childBounds.set(
                    cameraOverlayWindowView.left.toFloat(),
                    cameraOverlayWindowView.top.toFloat(),
                    cameraOverlayWindowView.right.toFloat(),
                    cameraOverlayWindowView.bottom.toFloat()
                )
                clipBounds.set(
                    cameraOverlayWindowView.left.toFloat(),
                    cameraOverlayWindowView.top.toFloat(),
                    cameraOverlayWindowView.right.toFloat(),
                    cameraOverlayWindowView.bottom.toFloat()
                )
                action(cameraOverlayWindowView)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Resetting drops the holes of the previous frame, including those of windows that have
        // since moved or been removed.
        clipPath.reset()
        canvas.save()
        forEachWindowChild { addChildClip(view = it) }
        // DIFFERENCE keeps only the area outside the union of holes, so drawPaint fills everything
        // but the windows. With no window child the path is empty and the whole layout is filled.
        canvas.clipPath(clipPath, Region.Op.DIFFERENCE)
        canvas.drawPaint(fillPaint)
        // Restoring removes the clip, so the borders drawn next are not cut away inside the hole
        // edges.
        canvas.restore()
        if (drawBorder) {
            forEachWindowChild { drawChildBorder(canvas, view = it) }
        }
        super.onDraw(canvas)
    }

    private fun addChildClip(view: View) =
        clipPath.addRoundRect(clipBounds, cornerRadius, cornerRadius, Path.Direction.CW)

    private fun drawChildBorder(canvas: Canvas, view: View) =
        canvas.drawRoundRect(
            childBounds,
            cornerRadius,
            cornerRadius,
            strokePaint,
        )
}

/*
 * Image view that lets the user draw freehand strokes over its image while editable is true. A
 * touch-down starts a new stroke with its own paint in the current color, and moves extend that
 * newest path and redraw. onDraw paints the image first, then every stored stroke in order.
 * Strokes are kept in a deque, so undo drops the most recent one.
 */
package com.cydaza.bugbrothere.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.ColorInt
import com.google.android.material.imageview.ShapeableImageView

class DrawableBBImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ShapeableImageView(context, attrs, defStyle) {

    /**
     * Each entry pairs a path with the paint it is drawn with, oldest first, which is also the
     * drawing order.
     */
    val strokes = ArrayDeque<Pair<Path, Paint>>()
    /**
     * The stroke being drawn; extendStroke does nothing while this is null.
     */
    var currentPath: Path? = null
    var currentPaint: Paint? = null
    /**
     * Read only when a stroke begins, so a change affects later strokes, not ones already drawn.
     */
    var color: Int = Color.BLACK
    var editable: Boolean = false

    private fun createPaint(@ColorInt color: Int): Paint {
        val drawingPaint = Paint()
        drawingPaint.apply {
            isAntiAlias = true
            isDither = true
            strokeWidth = 5f
            setColor(color)
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }
        return drawingPaint
    }

    private fun newStroke(@ColorInt color: Int) {
        val newPaint = createPaint(color)
        val newPath = Path()
        currentPaint = newPaint
        currentPath = newPath
        strokes.add(newPath to newPaint)
    }

    fun clearDrawing() {
        currentPath?.reset()
        currentPaint?.reset()
        strokes.clear()
        invalidate()
    }

    fun beginStroke(x: Float, y: Float) {
        newStroke(color)
        currentPath?.moveTo(x, y)
    }

    fun undoStroke() {
        if (strokes.isNotEmpty()) {
            strokes.removeLast()
            invalidate()
        }
    }

    fun extendStroke(x: Float, y: Float) {
        currentPath?.lineTo(x, y)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (stroke in strokes) {
            canvas.drawPath(stroke.first, stroke.second)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When not editable, touches get the normal image-view handling.
        if (!editable) return super.onTouchEvent(event)
        val eventX = event.x
        val eventY = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                beginStroke(eventX, eventY)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                extendStroke(eventX, eventY)
                invalidate()
            }
            else -> return false
        }
        return true

    }
}

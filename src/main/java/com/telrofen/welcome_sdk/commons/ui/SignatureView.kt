/*
 * Records finger strokes into one Path as touches arrive, redraws it on screen, and can render the
 * same path onto a white bitmap. isEmpty and onSignedListener report the change to signed on the
 * first move; clear resets both the path and the flag, so the listener fires again on the next
 * stroke.
 */
package com.telrofen.welcome_sdk.commons.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A pad the user signs on with a finger: it draws the strokes and hands them out as a bitmap.
 */
class SignatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
        color = Color.BLACK
    }

    /**
     * Becomes false only on the first ACTION_MOVE, not on a bare tap, since a down alone adds no
     * line; only clear sets it back.
     */
    var isEmpty = true
        private set

    /** Told when the first stroke is drawn. */
    var onSignedListener: (() -> Unit)? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Each new touch starts a new subpath, so separate strokes are not joined by a line.
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> {
                path.lineTo(event.x, event.y)
                if (isEmpty) {
                    isEmpty = false
                    onSignedListener?.invoke()
                }
            }
        }
        // Other actions such as ACTION_UP change nothing but still repaint; returning true for
        // every event keeps the gesture's move events coming to this view.
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    fun clear() {
        path.reset()
        isEmpty = true
        invalidate()
    }

    fun getSignatureBitmap(): Bitmap {
        // Both sides are at least 1 because createBitmap throws on zero sizes, which a view has
        // before layout; such a bitmap is plain white.
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // A new ARGB_8888 bitmap starts transparent, so the white is painted first under the
        // strokes.
        canvas.drawColor(Color.WHITE)
        canvas.drawPath(path, paint)
        return bitmap
    }
}

/*
 * Dims the whole view with translucent black on top of whatever image the base class draws,
 * leaving a centred circular hole clear. The path is rebuilt on every size change and only drawn
 * in onDraw, so it always matches the current bounds.
 */
package com.telrofen.welcome_sdk.commons.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Covers the camera's picture but for a round hole in its middle, where the face goes.
 */
class OverlayWithHoleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /**
     * Alpha 200 of 255 leaves the covered area about 78% dark.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(200, 0, 0, 0) }
    private val overlay = Path()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Clears the previous size's shapes; without it each resize would stack another rectangle
        // and circle, and even-odd filling would flip regions.
        overlay.reset()
        // EVEN_ODD makes the circle, which lies inside the rectangle, a gap rather than more fill.
        overlay.fillType = Path.FillType.EVEN_ODD
        overlay.addRect(0f, 0f, w.toFloat(), h.toFloat(), Path.Direction.CW)
        // The radius is 80% of half the shorter side: a 1000×800 view gets a 320 px circle centred
        // at (500, 400).
        overlay.addCircle(w / 2f, h / 2f, minOf(w, h) / 2f * 0.8f, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(overlay, paint)
    }
}

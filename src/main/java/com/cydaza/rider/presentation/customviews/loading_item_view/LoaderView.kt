package com.cydaza.rider.presentation.customviews.loading_item_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import loaderconfig.LoaderConfiguration
import kotlin.math.abs

/**
 * Draws the placeholder shapes of [configuration] and pulses their opacity (between [MIN_ALPHA]
 * and opaque, one way every [PULSE_DURATION_MS]) while the view is attached to a window.
 */
abstract class LoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    abstract val configuration: LoaderConfiguration

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pulseStart = 0L

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pulseStart = SystemClock.uptimeMillis()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val config = configuration
        paint.color = config.color
        paint.alpha = (pulseAlpha() * 255).toInt()
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        canvas.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        config.shape.figureBounds(w, h)?.let {
            if (config.shape.isCircle) canvas.drawOval(it, paint) else canvas.drawRoundRect(it, corner, corner, paint)
        }
        config.shape.lineBounds(w, h).forEach { canvas.drawRoundRect(it, corner, corner, paint) }
        canvas.restore()
        if (isAttachedToWindow) postInvalidateOnAnimation()
    }

    /** A triangle wave over time: MIN_ALPHA at the start, opaque after one duration, and back. */
    private fun pulseAlpha(): Float {
        val phase = ((SystemClock.uptimeMillis() - pulseStart) % (2 * PULSE_DURATION_MS)).toFloat() / PULSE_DURATION_MS
        return MIN_ALPHA + (1f - MIN_ALPHA) * (1f - abs(1f - phase))
    }

    private val corner: Float get() = 4 * resources.displayMetrics.density

    private companion object {
        const val MIN_ALPHA = 0.4f
        const val PULSE_DURATION_MS = 800L
    }
}

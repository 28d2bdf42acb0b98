/*
 * Fills the whole view with a radial gradient from transparent at the centre to translucent black
 * at a radius of half the longer side. Beyond that radius CLAMP keeps the edge colour, so the
 * corners stay at the darkest tint. The shader is built on size change and only used in onDraw.
 */
package com.telrofen.welcome_sdk.commons.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * Darkens the edges of the camera's picture so that its middle stands out.
 */
class VignetteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero side would give a zero radius, which RadialGradient rejects, so the old shader is
        // kept. For 1080×1920 the centre is (540, 960) and the radius 960; corners about 1101 px
        // away stay at alpha 160.
        if (w > 0 && h > 0) {
            paint.shader = RadialGradient(
                w / 2f, h / 2f, maxOf(w, h) / 2f,
                Color.TRANSPARENT, Color.argb(160, 0, 0, 0), Shader.TileMode.CLAMP
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }
}

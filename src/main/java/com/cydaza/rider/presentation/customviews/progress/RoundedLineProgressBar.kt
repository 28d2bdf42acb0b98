/*
 * A ProgressBar that installs its own copy of a layered horizontal-line drawable and keeps the
 * GradientDrawable inside the progress layer, so setProgressColor recolors only the filled line.
 */
package com.cydaza.rider.presentation.customviews.progress

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import br.com.bravono.R

class RoundedLineProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

    private val progressLayer: LayerDrawable
    private val progressScale: ScaleDrawable
    private val lineShape: GradientDrawable

    init {
        // mutate() gives this bar its own drawable state, so recoloring does not change other
        // users of the same resource.
        progressLayer = ContextCompat.getDrawable(
            context, R.drawable.progress_horizontal_line
        )!!.mutate() as LayerDrawable
        // Init throws ClassCastException unless the progress layer is a ScaleDrawable wrapping a
        // GradientDrawable.
        progressScale = progressLayer.findDrawableByLayerId(android.R.id.progress) as ScaleDrawable
        lineShape = progressScale.drawable as GradientDrawable
        progressDrawable = progressLayer
    }

    fun setProgressColor(color: Int) {
        lineShape.setColor(color)
    }
}

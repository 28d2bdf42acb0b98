/*
 * Shows the tile_src drawable repeated across the view, wrapped in a TileDrawable with REPEAT
 * tiling and the corner radius from tile_corner_radius, which defaults to 0.
 */
package com.cydaza.rider.presentation.customviews

import android.content.Context
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import fr.TileDrawable
import m9.R

class TileImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    styleDef: Int = 0
) : AppCompatImageView(context, attributeSet, styleDef) {

    init {
        val typedAttributes =
            context.obtainStyledAttributes(attributeSet, R.styleable.TileImageView)
        val radius = typedAttributes.getFloat(R.styleable.TileImageView_tile_corner_radius, 0f)
        val drawable = typedAttributes.getDrawable(R.styleable.TileImageView_tile_src)

        // Without tile_src nothing is set, and the view keeps any image it already has.
        drawable?.let {
            setImageDrawable(
                TileDrawable(
                    drawable = it,
                    tileMode = Shader.TileMode.REPEAT,
                    radius = radius
                )
            )
        }
        typedAttributes.recycle()
    }
}

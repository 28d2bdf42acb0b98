/*
 * Provides a ConstraintLayout that inflates the floating banner layout into itself and sets the
 * entry-point background once, at construction. Callers then fill it through setImage, which takes
 * either a URL string or a drawable resource id, and through setText for the label.
 */
package com.cydaza.slideup.assetentry

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import br.com.bravono.R
import h40.loadImage
import xf.FloatingBannerBinding

internal class FloatingBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = FloatingBannerBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.background_asset_entrypoint_vehicleselector)
    }

    fun setImage(url: String) {
        binding.assetImage.loadImage(url)
    }

    fun setImage(resId: Int) {
        binding.assetImage.setImageResource(resId)
    }

    fun setText(text: String) {
        binding.assetText.text = text
    }
}

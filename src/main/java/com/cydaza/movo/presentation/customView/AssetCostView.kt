/*
 * A vertical LinearLayout that inflates its own price layout, shows the price only when it is
 * non-null, and forwards taps anywhere on the view to an optional callback.
 */
package com.cydaza.movo.presentation.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import xf.ViewAssetCostBinding

class AssetCostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewAssetCostBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The getter never returns null, even after null was set, because it reads back the TextView's
     * text as a string.
     */
    var priceText: String?
        get() = binding.priceView.text.toString()
        set(value) {
            binding.priceView.text = value
            binding.priceView.isVisible = value != null
        }

    var onMoreInfoPressed: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        // The whole view is the click target; with no callback set, a tap does nothing.
        setOnClickListener(::handleMoreInfoClick)
    }

    private fun handleMoreInfoClick(view: View) {
        onMoreInfoPressed?.invoke()
    }
}

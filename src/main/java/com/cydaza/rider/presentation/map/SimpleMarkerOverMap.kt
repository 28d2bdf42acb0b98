/*
 * Marker view for the map whose base, shadow and icon views come from an inflated
 * MarkerOverMapBinding; BaseMarkerOverMap works with them through the three getters.
 */
package com.cydaza.rider.presentation.map

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import xf.MarkerOverMapBinding

class SimpleMarkerOverMap @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseMarkerOverMap(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent true adds the layout as children of this view while the object
     * is being constructed.
     */
    override val binding: MarkerOverMapBinding =
        MarkerOverMapBinding.inflate(LayoutInflater.from(context), this, true)

    override fun getMarkerBaseView(): View = binding.markerBase

    override fun getMarkerShadowView(): View = binding.markerShadow

    override fun getMarkerView(): ImageView = binding.marker

    /**
     * Changes the icon drawn in the marker view that getMarkerView returns, leaving the base and
     * shadow views as they are.
     */
    fun setImageResource(resourceId: Int) {
        getMarkerView().setImageResource(resourceId)
    }
}

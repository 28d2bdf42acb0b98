package com.cydaza.rider.presentation.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

/** A marker drawn over the map (not a map marker): a base, its shadow and the marker image. */
abstract class BaseMarkerOverMap @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract val binding: Any

    abstract fun getMarkerBaseView(): View

    abstract fun getMarkerShadowView(): View

    abstract fun getMarkerView(): ImageView
}

package vouchers

import com.cydaza.rider.presentation.customviews.CollapsingLayout

/** A screen with a collapsing toolbar. */
interface ToolbarHost {
    fun getToolbarView(): CollapsingLayout
}

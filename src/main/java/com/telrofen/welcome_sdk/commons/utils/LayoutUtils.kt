package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.util.TypedValue
import android.view.View

/**
 * Size helpers of the SDK's views.
 */
object LayoutUtils {

    @JvmStatic
    fun convertDpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /** Gives every view the width of the widest, once they are laid out. */
    @JvmStatic
    fun equalizeWidths(vararg views: View) {
        val width = views.maxOf { it.width }
        views.forEach { view ->
            view.layoutParams = view.layoutParams.apply { this.width = width }
        }
    }
}

package utils

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import extensions.dpToPx

/** A text given as a string resource or as a plain string, under the name the confirm screen uses. */
typealias TextResource = ui.TextResource

/** Density-independent pixels to whole pixels. */
fun dpToPx(dp: Int): Int = dp.dpToPx()

fun getColorCompat(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

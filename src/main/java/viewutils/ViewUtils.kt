package viewutils

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes

fun Context.dimension(@DimenRes id: Int): Float = resources.getDimension(id)

/** Visible when the condition holds, gone otherwise. */
fun View.showIf(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.GONE
}

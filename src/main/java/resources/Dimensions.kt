package resources

import android.content.Context
import androidx.annotation.DimenRes

/** A dimension resource in pixels. */
fun Context.dimenToPx(@DimenRes id: Int): Float = resources.getDimension(id)

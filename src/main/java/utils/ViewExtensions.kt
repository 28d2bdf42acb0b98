package utils

import android.content.Context
import android.os.SystemClock
import android.view.View
import androidx.annotation.DimenRes

fun Context.dimen(@DimenRes id: Int): Float = resources.getDimension(id)

/** A click listener that ignores clicks coming within [DEBOUNCE_INTERVAL_MS] of the last one. */
fun View.setOnDebouncedClickListener(onClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= DEBOUNCE_INTERVAL_MS) {
            lastClick = now
            onClick(view)
        }
    }
}

private const val DEBOUNCE_INTERVAL_MS = 500L

package views

import android.view.View
import kn.setOnSafeClickListener

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** A click listener that ignores a second click coming right after the first. */
fun View.setSafeClickListener(onClick: (View) -> Unit) = setOnSafeClickListener(onClick)

package ui

import android.view.View

/** Shows the view, or takes it out of the layout. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Shows the view. */
fun View.setVisible() = setVisible(true)

/** Takes the view out of the layout. */
fun View.setGone() = setVisible(false)

/** Shows the view. */
fun View.visible() = setVisible(true)

/** Takes the view out of the layout. */
fun View.gone() = setVisible(false)

/** Hides the view, keeping its place in the layout. */
fun View.invisible() {
    visibility = View.INVISIBLE
}

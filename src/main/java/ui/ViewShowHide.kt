package ui

import android.view.View

/** Shows the view. */
fun View.show() = setVisible(true)

/** Takes the view out of the layout. */
fun View.hide() = setVisible(false)

/** Shows the view, or takes it out of the layout. */
fun View.visibleOrGone(visible: Boolean) = setVisible(visible)

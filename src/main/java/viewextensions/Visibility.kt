/*
 * Toggles a view between VISIBLE and GONE, so a hidden view takes no layout space.
 */
package viewextensions

import android.view.View

fun show(view: View) {
    view.visibility = View.VISIBLE
}

fun hide(view: View) {
    view.visibility = View.GONE
}

fun setVisible(view: View, visible: Boolean) = if (visible) show(view) else hide(view)

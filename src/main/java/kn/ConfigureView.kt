package kn

import android.view.View

/**
 * Readies a view that holds the screen's content for a screen drawn edge to edge: it takes the
 * system bars' insets as its padding, so its children aren't drawn under them.
 */
fun View.configureView() {
    fitsSystemWindows = true
}

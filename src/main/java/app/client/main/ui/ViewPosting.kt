package app.client.main.ui

import android.view.View

/** Runs [block] from the view's message queue, after what is already queued (layout included). */
fun View.postOnView(block: () -> Unit) {
    post { block() }
}

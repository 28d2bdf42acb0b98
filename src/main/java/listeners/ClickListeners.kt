package listeners

import android.view.View

/** Runs [action] with the view on each click. */
fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }

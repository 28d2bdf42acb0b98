package com.cydaza.rider.presentation.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.inputmethod.InputMethodManager

/** Hides the keyboard shown for the focused view. */
fun Activity.hideSoftKeyboard() {
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

/** Runs the block while the activity is neither finishing nor destroyed. */
fun <T : Activity> T.withActivity(block: T.() -> Unit) {
    if (!isFinishing && !isDestroyed) {
        block()
    }
}

/** The screen of type [T] that hosts a view of this context: the context itself, or one it wraps. */
inline fun <reified T : Any> Context.hostScreen(): T = hostScreen(T::class.java)

fun <T : Any> Context.hostScreen(type: Class<T>): T = when {
    type.isInstance(this) -> type.cast(this)
    this is ContextWrapper -> baseContext.hostScreen(type)
    else -> throw IllegalStateException("A view needs a ${type.name} screen, not $this")
}

package com.cydaza.rider.presentation.utils

import android.app.Activity
import android.content.Context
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

package com.telrofen.welcome_sdk.commons.extensions

import android.view.View

private const val DOUBLE_CLICK_DELAY_MILLIS = 1000L

/**
 * Keeps a second tap from reaching the view's click listener: the view is disabled and comes back
 * enabled after a short delay.
 */
fun View.preventDoubleClick() {
    isEnabled = false
    postDelayed({ isEnabled = true }, DOUBLE_CLICK_DELAY_MILLIS)
}

/**
 * Closes the soft keyboard this view's window shows.
 */
fun View.hideKeyboard() {
    (context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

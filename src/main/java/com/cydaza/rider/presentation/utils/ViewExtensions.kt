package com.cydaza.rider.presentation.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Helpers of the screens' views. */
object ViewExtensions {

    /**
     * Back first closes the soft keyboard the screen has open; then [onBack] runs.
     */
    fun handleBack(activity: Activity, onBack: () -> Unit) {
        activity.currentFocus?.let { focused ->
            val keyboard = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            keyboard.hideSoftInputFromWindow(focused.windowToken, 0)
        }
        onBack()
    }

    /** Hides the soft keyboard the screen has open; [onHide] runs once it is hidden. */
    fun runAfterKeyboardHidden(activity: Activity, onHide: () -> Unit) {
        activity.hideKeyboard(onHide)
    }
}

package com.cydaza.rider.presentation.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Handler() uses the creating thread's Looper, so construct this on a thread that has one. The
 * result code is ignored.
 */
private class KeyboardReceiver(private val completed: () -> Unit = { }) : ResultReceiver(Handler()) {
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        completed()
        super.onReceiveResult(resultCode, resultData)
    }
}

/** Shows the soft keyboard for this view; completed runs once the keyboard has answered. */
fun View.showKeyboard(completed: () -> Unit = { }) {
    requestFocus()
    inputMethodManager().showSoftInput(this, InputMethodManager.SHOW_IMPLICIT, KeyboardReceiver(completed))
}

/** Hides the soft keyboard; completed runs once it is hidden, or at once if it was not shown. */
fun View.hideKeyboard(completed: () -> Unit = { }) {
    if (!inputMethodManager().hideSoftInputFromWindow(windowToken, 0, KeyboardReceiver(completed))) completed()
}

fun Activity.hideKeyboard(completed: () -> Unit = { }) = (currentFocus ?: window.decorView).hideKeyboard(completed)

private fun View.inputMethodManager() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

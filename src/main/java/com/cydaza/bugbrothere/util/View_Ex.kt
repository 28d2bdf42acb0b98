/*
 * Extension helpers that hide or show the soft keyboard for a view through InputMethodManager,
 * where hiding can report when it is done.
 */
package com.cydaza.bugbrothere.util

import android.app.Service
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.view.View
import android.view.inputmethod.InputMethodManager

internal fun View.hideKeyboard(completed: () -> Unit = {}) {
    val inputMethod = context.getSystemService(Service.INPUT_METHOD_SERVICE) as InputMethodManager
    val handler = Handler(Looper.getMainLooper())
    // The result is delivered on the main looper, and completed runs only after the input method
    // answers.
    val resultReceiver = object : ResultReceiver(handler) {
        override fun onReceiveResult(
            resultCode: Int,
            resultData: Bundle?
        ) {
            super.onReceiveResult(resultCode, resultData)
            completed()
        }
    }
    val hasHidden = inputMethod.hideSoftInputFromWindow(
        this.windowToken,
        InputMethodManager.RESULT_UNCHANGED_SHOWN,
        resultReceiver
    )
    // If nothing was hidden, no result is delivered, so completed runs right away instead.
    if (hasHidden.not()) completed()
}

internal fun View.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Service.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

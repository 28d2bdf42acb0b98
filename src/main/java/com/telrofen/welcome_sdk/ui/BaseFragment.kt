package com.telrofen.welcome_sdk.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Base of the SDK's fragments: shows and hides the keyboard for its input fields.
 */
abstract class BaseFragment : Fragment() {

    fun showKeyboard(view: View) {
        inputMethodManager().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard() {
        view?.let { inputMethodManager().hideSoftInputFromWindow(it.windowToken, 0) }
    }

    private fun inputMethodManager() =
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}

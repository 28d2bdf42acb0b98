package com.telrofen.welcome_sdk.commons.extensions

import android.util.Patterns
import android.widget.EditText

/**
 * Validates if a text field contains a valid e-mail format.
 */
fun EditText.isValidEmail(): Boolean =
    this.text.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this.text).matches()

/**
 * Validates if a text field is not empty.
 */
fun EditText.hasText(): Boolean =
    this.text.isNotEmpty()

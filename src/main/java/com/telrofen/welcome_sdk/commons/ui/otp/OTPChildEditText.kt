package com.telrofen.welcome_sdk.commons.ui.otp

import android.content.Context
import android.graphics.Color
import android.text.InputType
import androidx.appcompat.widget.AppCompatEditText

/**
 * The hidden field an [OtpTextView] takes its input with; the boxes above it show what is typed.
 */
class OTPChildEditText(context: Context) : AppCompatEditText(context) {
    init {
        isCursorVisible = false
        setTextColor(Color.TRANSPARENT)
        setBackgroundColor(Color.TRANSPARENT)
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
    }
}

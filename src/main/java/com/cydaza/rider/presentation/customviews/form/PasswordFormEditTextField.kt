/*
 * Turns a form text field into a password field whose right icon toggles between masked and plain
 * text. Each click reports the current PasswordButtonType to showHidePasswordButtonClickListener
 * and then flips it. The setter applies the matching input type and icon and moves the cursor to
 * the end. Every input type change also reapplies the default text style.
 */
package com.cydaza.rider.presentation.customviews.form

import android.content.Context
import android.os.Build
import android.text.InputType
import android.util.AttributeSet
import br.com.bravono.R
import formtext.PasswordButtonType

class PasswordFormEditTextField : FormEditTextField {
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    private val passwordInputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
    private val plainInputType = InputType.TYPE_CLASS_TEXT

    /**
     * The initial value does not run the setter, so init sets the matching icon itself;
     * SHOW_PASSWORD masks the text and HIDE_PASSWORD shows it plainly.
     */
    private var passwordButtonType = PasswordButtonType.SHOW_PASSWORD
        set(value) {
            field = value
            when (field) {
                PasswordButtonType.SHOW_PASSWORD -> showPassword()
                PasswordButtonType.HIDE_PASSWORD -> hidePassword()
            }
        }

    var showHidePasswordButtonClickListener: (PasswordButtonType) -> Unit = {}

    override fun onRightIconClick() {
        // The listener receives the state from before the toggle.
        showHidePasswordButtonClickListener(passwordButtonType)
        passwordButtonType = when (passwordButtonType) {
            PasswordButtonType.SHOW_PASSWORD -> PasswordButtonType.HIDE_PASSWORD
            PasswordButtonType.HIDE_PASSWORD -> PasswordButtonType.SHOW_PASSWORD
        }
    }

    override fun refreshState() {
        super.refreshState()
        moveCursorToEnd()
    }

    init {
        setClearEnabled(false)
        setRightDrawable(R.drawable.ic_form_field_show)
    }

    private fun showPassword() {
        inputType = passwordInputType
        setRightDrawable(R.drawable.ic_form_field_show)
        moveCursorToEnd()
    }

    private fun moveCursorToEnd() {
        editText?.let { it.setSelection(it.length()) }
    }

    private fun updateTextAppearance() {
        // API 23 and above use the single-argument overload; older versions need the one taking a
        // context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            editText?.setTextAppearance(labeledEditText.defaultTextStyle)
        } else {
            editText?.setTextAppearance(context, labeledEditText.defaultTextStyle)
        }
    }

    private fun hidePassword() {
        inputType = plainInputType
        setRightDrawable(R.drawable.ic_form_field_show_off)
        moveCursorToEnd()
    }

    override var inputType: Int
        get() = super.inputType
        set(value) {
            super.inputType = value
            // Runs after every input type change, including those made by showPassword and
            // hidePassword.
            updateTextAppearance()
        }
}

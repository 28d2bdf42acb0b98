package com.cydaza.rider.presentation.customviews.loader

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import br.com.bravono.R
import com.cydaza.rider.presentation.customviews.editText.CydazaEditText
import com.cydaza.rider.presentation.customviews.editText.LabeledEditText
import com.google.android.material.textfield.CydazaTextInputLayout
import formobserver.TextWatchMode
import formtext.TextChangeListener

/**
 * The base of the form fields: a [LabeledEditText] built from this view's own XML attributes, whose
 * right icon clears the text while clearing is enabled and there is text, and otherwise shows the
 * field's own right drawable. Errors can be put aside ([clearState]) and brought back
 * ([restoreState]).
 */
open class LoaderLabeledEditTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val labeledEditTextView: LabeledEditText = LabeledEditText(context, attrs).also {
        // The attributes carry this view's id; the inner view must not take it too.
        it.id = View.NO_ID
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    val editText: EditText? get() = labeledEditTextView.editText
    val labeledEditText: CydazaEditText get() = labeledEditTextView.labeledEditText
    val textInputLayout: CydazaTextInputLayout? get() = labeledEditTextView.textInputLayout

    var label: CharSequence?
        get() = labeledEditTextView.label
        set(value) {
            labeledEditTextView.label = value
        }

    var text: String
        get() = labeledEditTextView.text?.toString().orEmpty()
        set(value) {
            labeledEditTextView.setText(value)
        }

    open var inputType: Int
        get() = labeledEditTextView.inputType
        set(value) {
            labeledEditTextView.inputType = value
        }

    var isClearEnabled: Boolean = true
        @JvmName("setClearEnabledValue")
        set(value) {
            field = value
            refreshState()
        }

    @DrawableRes private var rightDrawable: Int? = null
    private var rightDrawableClickListener: () -> Unit = {}
    private var putAsideError: String? = null

    init {
        labeledEditTextView.rightDrawableClickListener = { onRightIconClick() }
        labeledEditText.addTextChangedListener(TextChangeListener(labeledEditText) { refreshState() })
    }

    private val showsClearIcon: Boolean get() = isClearEnabled && text.isNotEmpty()

    fun setClearEnabled(enabled: Boolean) {
        isClearEnabled = enabled
    }

    fun setRightDrawable(@DrawableRes drawable: Int?) {
        rightDrawable = drawable
        refreshState()
    }

    fun setRightDrawableClickListener(listener: () -> Unit) {
        rightDrawableClickListener = listener
    }

    /** The clear icon empties the field; any right icon then reports to the click listener. */
    open fun onRightIconClick() {
        if (showsClearIcon) text = ""
        rightDrawableClickListener()
    }

    /** Shows the right icon that fits the current text and settings. */
    open fun refreshState() {
        labeledEditTextView.setRightDrawable(if (showsClearIcon) R.drawable.ic_form_field_clear else rightDrawable)
    }

    fun setText(text: CharSequence?) = labeledEditTextView.setText(text)

    fun setEditable(editable: Boolean) = labeledEditTextView.setEditable(editable)

    fun setFieldEnabled(enabled: Boolean) = labeledEditTextView.setFieldEnabled(enabled)

    fun setViewEnabled(enabled: Boolean) = labeledEditTextView.setViewEnabled(enabled)

    fun setTextAppearance(isError: Boolean) = labeledEditTextView.setTextAppearance(isError)

    fun setOnFocusChangedListener(listener: (View, Boolean) -> Unit) {
        labeledEditTextView.onFocusChangedListener = listener
    }

    fun setTextWatcher(mode: TextWatchMode, onTextChanged: (String) -> Unit) = labeledEditTextView.setTextWatcher(mode, onTextChanged)

    fun textChangeListener(mode: TextWatchMode, onTextChanged: (String) -> Unit) = setTextWatcher(mode, onTextChanged)

    val rightIconView: ImageView get() = labeledEditTextView.rightIconView

    fun isFieldEnabled() = labeledEditTextView.isFieldEnabled()

    fun setHelpTextVisible(visible: Boolean) = labeledEditTextView.setHelpTextVisible(visible)

    fun hasError() = labeledEditTextView.isErrorVisible()

    fun setError(message: String) = showError(message)

    fun showError(message: String) {
        putAsideError = null
        labeledEditTextView.showError(message)
    }

    fun clearError() {
        putAsideError = null
        labeledEditTextView.hideError()
    }

    fun resetValidation() = clearError()

    /** Hides a shown error, keeping it for [restoreState]. */
    fun clearState() {
        if (labeledEditTextView.isErrorVisible()) {
            putAsideError = labeledEditTextView.errorMessage.text.toString()
            labeledEditTextView.hideError()
        }
    }

    fun restoreState() {
        putAsideError?.let { showError(it) }
    }

    /** Empties the field and drops its error. */
    fun reset() {
        text = ""
        clearError()
    }
}

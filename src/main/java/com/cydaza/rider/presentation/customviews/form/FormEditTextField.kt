/*
 * Links form text fields into a keyboard focus chain. Setting nextFocus picks the IME action and
 * installs an editor-action listener that either moves focus onward or runs editorDoneAction.
 * Setting editorDoneAction makes the field its own nextFocus, so the Done key reports the field's
 * current text.
 */
package com.cydaza.rider.presentation.customviews.form

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import com.cydaza.rider.presentation.customviews.loader.LoaderLabeledEditTextView

open class FormEditTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LoaderLabeledEditTextView(context, attrs, defStyleAttr) {

    var nextFocus: FormEditTextField? = null
        set(value) {
            field = value
            // A null target returns before the listener is replaced, so any listener installed by
            // an earlier assignment stays attached.
            if (value == null) {
                editText?.imeOptions = EditorInfo.IME_ACTION_DONE
                return
            } else if (value == this) {
                editText?.imeOptions = EditorInfo.IME_ACTION_DONE
            } else {
                editText?.imeOptions = EditorInfo.IME_ACTION_NEXT
            }

            editText?.setOnEditorActionListener { view, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_NEXT -> {
                        value.editText?.requestFocus()
                        true
                    }
                    EditorInfo.IME_ACTION_DONE -> {
                        // Returns true (event consumed) only when a done action is set. Returning
                        // false lets the default IME handling run.
                        editorDoneAction?.run {
                            invoke(text.toString())
                            return@setOnEditorActionListener true
                        }

                        return@setOnEditorActionListener false
                    }
                    else -> false
                }
            }
        }

    var previousFocus: FormEditTextField? = null

    var editorDoneAction: ((value: String) -> Unit)? = null
        set(value) {
            field = value
            if (field != null) {
                // This goes through the nextFocus setter, which assigns Done and the listener.
                // Assigning null here leaves nextFocus unchanged.
                nextFocus = this
            }
        }
}

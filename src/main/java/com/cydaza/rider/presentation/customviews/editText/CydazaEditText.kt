/*
 * An AppCompatEditText with hooks for drawing, autofill, paste and focus, plus text styles that
 * follow the enabled state. Two styles are read from the CydazaEditText styleable at construction,
 * with fallbacks, and setEnabled or applyEnabledTextStyle switch between them.
 * setSuggestionBehaviour installs a focus listener that shows a suggestion as the hint while the
 * field is focused, applied after a short delay.
 */
package com.cydaza.rider.presentation.customviews.editText

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.autofill.AutofillValue
import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.runtime.internal.StabilityInferred
import br.com.bravono.R
import common.isSet
import ui.setTextStyle

@StabilityInferred(parameters = 0)
class CydazaEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Called from onFocusChanged after super. It is separate from the view's own
     * OnFocusChangeListener, and setSuggestionBehaviour replaces it.
     */
    var focusChangeListener: OnFocusChangeListener? = null
    private var autofillListener: ((AutofillValue?) -> Unit)? = null
    private var pasteListener: ((String) -> Unit)? = null

    val defaultTextStyle: Int
    private val disabledTextStyle: Int

    init {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.CydazaEditText, 0, 0);

        // Index 0 falls back to LabeledEditTextAppearance, and index 1 to
        // LabeledEditTextAppearanceDisabled, when the attribute is missing.
        defaultTextStyle = arr.getResourceId(
            0,
            R.style.LabeledEditTextAppearance
        )
        disabledTextStyle = arr.getResourceId(
            1,
            R.style.LabeledEditTextAppearanceDisabled
        )

        arr.recycle()
    }

    private var hideHintRunnable: Runnable? = null

    private var drawListener: (Canvas) -> Unit = {}

    fun setOnDrawEditText(onDrawEditText: (Canvas) -> Unit) {
        drawListener = onDrawEditText
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Runs after the normal drawing, so whatever the listener draws lies on top of the text.
        drawListener(canvas)
    }

    fun setAutofillListener(listener: (AutofillValue?) -> Unit) {
        autofillListener = listener
    }

    override fun autofill(value: AutofillValue?) {
        // With a listener set, super.autofill is skipped, so the autofilled value reaches the
        // field only if the listener puts it there.
        if (autofillListener.isSet()) {
            autofillListener?.let { it(value) }
        } else {
            super.autofill(value)
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)

        focusChangeListener?.onFocusChange(this, focused)
    }

    fun clearFocusListener() {
        focusChangeListener = null
    }

    fun applyEnabledTextStyle() {
        setTextStyle(if (isEnabled) defaultTextStyle else disabledTextStyle)
    }

    fun setPasteListener(listener: (String) -> Unit) {
        pasteListener = listener
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        return if (pasteListener.isSet()) {
            when (id) {
                android.R.id.paste, android.R.id.pasteAsPlainText -> {
                    // The listener gets the text as it is before the paste, because super performs
                    // the paste afterwards. The value super returns is what this method returns.
                    pasteListener?.let { it(text.toString()) }

                    super.onTextContextMenuItem(id)
                }

                else -> super.onTextContextMenuItem(id)
            }
        } else {
            super.onTextContextMenuItem(id)
        }
    }

    fun setSuggestionBehaviour(suggestion: String) {
        focusChangeListener = OnFocusChangeListener { v: View, hasFocus: Boolean ->
            onSuggestionFocusChanged(suggestion, v, hasFocus)
        }
    }

    private fun onSuggestionFocusChanged(suggestion: String, view: View?, hasFocus: Boolean) {
        // Any pending hint update is cancelled first, so after quick focus changes only the last
        // one sets the hint, 30 ms later.
        hideHintRunnable?.let { removeCallbacks(it) }
        hideHintRunnable = Runnable { updateHint(hasFocus, suggestion) }
        postDelayed(hideHintRunnable, 30)
    }

    private fun updateHint(
        hasFocus: Boolean,
        item: String
    ) {
        hint = if (hasFocus) {
            item
        } else {
            null
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        setTextStyle(if (enabled) defaultTextStyle else disabledTextStyle)
    }
}

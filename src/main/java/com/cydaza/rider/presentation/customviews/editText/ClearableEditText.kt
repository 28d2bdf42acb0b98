/*
 * An EditText that shows a clear icon at its end while it has focus and holds non-blank text, and
 * empties the field when that icon is tapped. onFocusChanged and onTextChanged decide whether the
 * icon is shown, and onTouchEvent checks the right-hand compound drawable to detect a tap on it.
 */
package com.cydaza.rider.presentation.customviews.editText

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.EditText
import androidx.compose.runtime.internal.StabilityInferred
import br.com.bravono.R
import ui.getDrawableCompat

@StabilityInferred(parameters = 1)
open class ClearableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : EditText(context, attrs, defStyleAttr) {

    /**
     * The position of the right drawable in the left, top, right, bottom compoundDrawables array.
     */
    private val clearDrawableIndex = 2

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            // Whitespace-only text counts as empty. When there is text, the cursor moves to its
            // end as focus arrives.
            if (text != null && text.trim().isNotEmpty()) {
                showClearIcon()
                setSelection(text.length)
            }
        } else {
            hideClearIcon()
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)

        if (text != null && text.trim().isNotEmpty() && isFocused) {
            showClearIcon()
        } else {
            hideClearIcon()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                val clearIcon = compoundDrawables[clearDrawableIndex]
                clearIcon?.let {
                    val clearBounds = it.bounds
                    // Only the horizontal position is tested: a release at or to the right of
                    // width minus icon width clears the text. For example, with width 300 and icon
                    // width 24, any x ≥ 276 clears. super still handles the event afterwards.
                    if (event.x >= width -
                        clearBounds.width()
                    ) {
                        clearText()
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private fun clearText() {
        text = null
    }

    private fun showClearIcon() {
        val clearImage = context.getDrawableCompat(R.drawable.ic_form_field_clear)
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size first.
        clearImage?.setBounds(0, 0, clearImage.intrinsicWidth, clearImage.intrinsicHeight)
        setCompoundDrawables(null, null, clearImage, null)
    }

    private fun hideClearIcon() {
        // Replaces all four compound drawables, not only the right one.
        setCompoundDrawables(null, null, null, null)
    }
}

/*
 * A TextWatcher that reports the edit text's full text as a String after every change and ignores
 * the before and during callbacks.
 */
package formtext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Hands the edit text's whole text to onTextChanged after each change. */
class TextChangeListener(
    private val editText: EditText,
    private val onTextChanged: (String) -> Unit
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // The text is read from the edit text itself rather than the callback argument.
        onTextChanged(editText.text.toString())
    }
}

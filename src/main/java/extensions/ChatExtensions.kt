/*
 * Helpers for activities, images, text fields, lists and views: dialling, soft keyboard control,
 * Glide image loading, text-change reporting, scrolling to the last item and showing or hiding a
 * view by a condition.
 */
package extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/** Opens the dialer with [phoneNumber]. */
fun Activity.dial(phoneNumber: String) = startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))

fun Activity.hideSoftKeyboard() {
    // The focused view, or else the window's decor view, supplies the window token; with neither
    // there is nothing to hide, so it returns without calling the input method manager.
    val view = currentFocus ?: window?.decorView ?: return
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

fun Activity.showKeyboard(view: View) {
    // Focus comes first because the input method shows the keyboard only for a view that can take
    // input; SHOW_IMPLICIT marks the request as not made explicitly by the user.
    view.requestFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/** Loads the image at [url]; a null URL leaves the image as it is. */
fun ImageView.load(url: String?) {
    if (url != null) Glide.with(this).load(url).into(this)
}

fun EditText.onTextChanged(onChanged: (Editable) -> Unit) = addTextChangedListener(object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    // Only the after-change callback reports, passing the whole editable text once the change is
    // applied.
    override fun afterTextChanged(s: Editable) = onChanged(s)
})

fun RecyclerView.scrollToEnd() {
    val count = adapter?.itemCount ?: 0
    // An empty list, or one with no adapter, counts 0 and does not scroll; with 5 items it scrolls
    // to position 4.
    if (count > 0) scrollToPosition(count - 1)
}

/**
 * The condition is evaluated once, at the call, and is not observed afterwards.
 */
fun View.setVisibleIf(condition: () -> Boolean) = setVisibleOrGone(condition())

fun View.showIf(condition: () -> Boolean) = setVisibleOrGone(condition())

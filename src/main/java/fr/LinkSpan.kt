package fr

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

/** A tappable span of text in the given colour, underlined or not. */
class LinkSpan(
    private val tapAction: (() -> Unit)?,
    private val isUnderlined: Boolean,
    @ColorInt private val linkTextColor: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        tapAction?.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = linkTextColor
        ds.isUnderlineText = isUnderlined
    }
}

package ui

import android.content.Context
import androidx.annotation.StringRes

/** A text given as a string resource or as a plain string, resolved when shown. */
class TextResource private constructor(@StringRes private val id: Int?, private val text: String?) {

    constructor(@StringRes id: Int) : this(id, null)

    constructor(text: String?) : this(null, text)

    fun resolve(context: Context): String = id?.let(context::getString) ?: text.orEmpty()

    /** The text as a caption shows it. */
    fun captionText(context: Context): String = resolve(context)
}

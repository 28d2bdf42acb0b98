/*
 * Provides text given either as a string or as a resource, and helpers that show, hide or fade
 * views.
 */
package app.core.rider.ui.util

import android.content.Context
import android.view.View
import androidx.annotation.StringRes

/** A text given as it is or as a string resource. */
class TextWrapper private constructor(private val text: String?, @StringRes private val res: Int) {
    constructor(text: String?) : this(text, 0)
    constructor(@StringRes res: Int) : this(null, res)

    /**
     * A non-zero resource id wins; otherwise a null text resolves to an empty string, so get never
     * returns null.
     */
    fun get(context: Context): String = if (res != 0) context.getString(res) else text.orEmpty()
}

object ViewExtensions {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = if (visible) show(view) else hide(view)

    /** Fades the view in or out. */
    @JvmStatic
    @JvmOverloads
    fun animateVisibility(view: View, visible: Boolean, duration: Long = 200L) {
        // Alpha is set to 0 before showing, so the fade always starts from transparent.
        if (visible) {
            view.alpha = 0f
            show(view)
            view.animate().alpha(1f).setDuration(duration).start()
        } else {
            // The view stays visible during the fade and is only set to GONE when the fade-out
            // ends.
            view.animate().alpha(0f).setDuration(duration).withEndAction { hide(view) }.start()
        }
    }
}

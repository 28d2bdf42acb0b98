package app.core.rider.extensions

import android.content.Context
import android.util.TypedValue
import android.view.View

object ContextExtensions {
    /** The colour the theme gives that attribute. */
    @JvmStatic
    fun getColorFromAttr(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return value.data
    }
}

object ViewTreeExtensions {
    /** Runs the action once the view is laid out: now if it is and no layout is pending. */
    @JvmStatic
    fun doOnLayout(view: View, action: () -> Unit) {
        if (view.isLaidOut && !view.isLayoutRequested) action() else doOnNextLayout(view, action)
    }

    /** Runs the action after the view's next layout. */
    @JvmStatic
    fun doOnNextLayout(view: View, action: () -> Unit) {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                v.removeOnLayoutChangeListener(this)
                action()
            }
        })
    }

    /** Runs the action on every change of the view's size, and now if it has one. */
    @JvmStatic
    fun doOnSizeChange(view: View, action: () -> Unit) {
        if (view.width > 0 || view.height > 0) action()
        view.addOnLayoutChangeListener { _, l, t, r, b, ol, ot, or, ob ->
            if (r - l != or - ol || b - t != ob - ot) action()
        }
    }
}

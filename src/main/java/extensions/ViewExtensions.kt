/*
 * View helpers: dp-to-pixel conversion with the system density, resource lookups through the
 * compat libraries, size and visibility setters, and a hook that defers work until the lifecycle
 * owner resumes. Most visibility helpers come down to VISIBLE or GONE; in this file only hideView
 * uses INVISIBLE.
 */
package extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch

/** Density-independent pixels to whole pixels, with the system display density. */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Same value as dpToPx, and the conversion truncates, so at density 2.75, 10.dp is 27 pixels, not
 * 28.
 */
val Int.dp: Int get() = dpToPx()

fun TextView.applyTextAppearance(@StyleRes style: Int) = TextViewCompat.setTextAppearance(this, style)

fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(this, id)

fun loadDrawable(context: Context, @DrawableRes id: Int): Drawable? = context.getDrawableCompat(id)

fun View.setSize(width: Int, height: Int) {
    // The view must already have layout params; they are changed in place and assigned back, which
    // makes the view request a new layout.
    layoutParams = layoutParams.also {
        it.width = width
        it.height = height
    }
}

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setVisible(visible: Boolean) = setVisibleOrGone(visible)

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.showView() = show()

fun View.revealView() = show()

/** Hidden but still taking its space. */
fun View.hideView() {
    visibility = View.INVISIBLE
}

fun View.collapseView() = hide()

fun View.removeView() = hide()

/** Runs [block] once the screen is in front again (a result arrives before the screen resumes). */
fun androidx.lifecycle.LifecycleOwner.runOnResult(block: () -> Unit) {
    // withResumed runs the block at once if the owner is already resumed and otherwise waits; the
    // coroutine lives in lifecycleScope, so if the owner is destroyed first the block never runs.
    lifecycleScope.launch { lifecycle.withResumed(block) }
}
/**
 * Without an argument setVisible always shows the view, and setGone always hides it.
 */
fun View.setVisible() = setVisibleOrGone(true)

fun View.setGone() = setVisibleOrGone(false)

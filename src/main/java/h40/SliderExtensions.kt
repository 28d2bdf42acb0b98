package h40

import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import ui.load

/** Density-independent pixels to pixels. */
fun dpToPx(value: Float): Float = value * Resources.getSystem().displayMetrics.density

/** The view's height with its vertical margins. */
fun View.totalHeight(): Int {
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    return height + (params?.topMargin ?: 0) + (params?.bottomMargin ?: 0)
}

/** The view's height when it is visible, else 0. */
fun View.visibleHeight(): Int = if (visibility == View.VISIBLE) height else 0

/** Sets the margins given and keeps the others. */
fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(left ?: params.leftMargin, top ?: params.topMargin, right ?: params.rightMargin, bottom ?: params.bottomMargin)
    layoutParams = params
}

/** The slider's small tip text style. */
fun TextView.applyTextStyle() = setTextStyle(br.com.bravono.R.style.SliderHandlerTip)

fun ImageView.loadImage(url: String) = load(url)

/** An icon drawn from a drawable resource. */
class IconResource(@DrawableRes val drawable: Int)

fun iconResourceOf(@DrawableRes drawable: Int?): IconResource? = drawable?.let(::IconResource)

fun ImageView.loadIcon(icon: IconResource) = setImageResource(icon.drawable)

/** This text followed by [other] spanned with [span]. */
fun CharSequence.concat(other: CharSequence, span: Any): CharSequence =
    SpannableStringBuilder(this).apply {
        val start = length
        append(other)
        setSpan(span, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

package kn

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.DimenRes

/** Runs the action once, after the view's next layout pass. */
fun View.doOnNextLayout(action: (View) -> Unit) {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
            v.removeOnLayoutChangeListener(this)
            action(v)
        }
    })
    requestLayout()
}

/** Runs the action once the view has been laid out: now if it already is. */
fun View.doAfterLayout(action: (View) -> Unit) {
    if (isLaidOut && !isLayoutRequested) {
        action(this)
    } else {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                action(this@doAfterLayout)
            }
        })
    }
}

fun Context.dimen(@DimenRes id: Int): Float = resources.getDimension(id)

fun View.setOnClick(onClick: (View) -> Unit) = setOnClickListener(onClick)

package kn

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import androidx.annotation.DimenRes
import formobserver.TextWatchMode
import formtext.TextChangeListener

fun Context.toPixels(@DimenRes id: Int): Float = resources.getDimension(id)

/** Reports the edit text's text after each change, as the mode says. */
fun EditText.addTextWatcher(mode: TextWatchMode, onTextChanged: (String) -> Unit) {
    when (mode) {
        TextWatchMode.ALWAYS -> addTextChangedListener(TextChangeListener(this, onTextChanged))
        TextWatchMode.WHEN_IN_FOCUS -> addTextChangedListener(TextChangeListener(this) { if (hasFocus()) onTextChanged(it) })
    }
}

/** Runs the block now and again each time the view is attached to a window. */
fun View.bindHook(block: () -> Unit) {
    block()
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) = block()

        override fun onViewDetachedFromWindow(view: View) = Unit
    })
}

/** A click listener that ignores clicks coming within [SAFE_CLICK_INTERVAL_MS] of the last one. */
fun View.setSafeClickListener(onClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= SAFE_CLICK_INTERVAL_MS) {
            lastClick = now
            onClick(view)
        }
    }
}

private const val SAFE_CLICK_INTERVAL_MS = 500L

/** The safe click listener under the name some screens use. */
fun View.setOnSafeClickListener(onClick: (View) -> Unit) = setSafeClickListener(onClick)

package h40

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/** The view and its children take taps again: their presenter listens. */
fun View.subscribe() = setTaking(true)

/** The view and its children take no taps while their presenter is detached. */
fun View.unsubscribe() = setTaking(false)

private fun View.setTaking(taking: Boolean) {
    isEnabled = taking
    (this as? ViewGroup)?.children?.forEach { it.setTaking(taking) }
}

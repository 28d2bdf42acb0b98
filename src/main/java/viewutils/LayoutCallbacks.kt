/*
 * Exposes kn's layout and safe-click helpers under view-extension names, and adds a snackbar show
 * that reports when it is shown and when it is dismissed.
 */
package viewutils

import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import kn.setSafeClickListener
import kn.doAfterLayout as afterLayout
import kn.doOnNextLayout as onNextLayout

fun View.doAfterLayout(action: (View) -> Unit) = afterLayout(action)

fun View.doOnNextLayout(action: (View) -> Unit) = onNextLayout(action)

fun View.setOnSafeClickListener(onClick: (View) -> Unit) = setSafeClickListener(onClick)

/** Shows the snackbar and tells when it shows and when it is gone. */
fun Snackbar.showWithCallbacks(onShow: () -> Unit, onDismiss: () -> Unit) {
    // The callback is registered before show() so the shown event cannot be missed; onDismiss runs
    // for every dismiss event type.
    addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
        override fun onShown(transientBottomBar: Snackbar?) = onShow()

        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) = onDismiss()
    })
    show()
}

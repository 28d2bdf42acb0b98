/*
 * Holds two small dialog helpers. ActionDialog builds an AlertDialog from optional texts,
 * resolving each TextWrapper against the context at construction and wiring the positive and
 * negative buttons to callbacks that receive the dialog itself. Whisper keeps a single message
 * view in a companion field: showing a new one removes the previous one, and a detach listener
 * clears the field when its view leaves the window.
 */
package app.core.rider.ui.components.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.rider.ui.util.TextWrapper

/** A dialog of a title, a subtitle and an action, which the action's callback is handed. */
class ActionDialog(
    context: Context,
    cancelable: Boolean,
    iconRes: Int?,
    image: String?,
    title: TextWrapper?,
    titleIconRes: Int?,
    subtitle: TextWrapper?,
    actionText: TextWrapper?,
    secondaryActionText: TextWrapper?,
    onAction: (ActionDialog) -> Unit,
    onSecondaryAction: ((ActionDialog) -> Unit)?,
    actionColor: Int,
    secondaryActionColor: Int,
    fullScreen: Boolean,
    showClose: Boolean
) : AlertDialog(context) {
    init {
        setCancelable(cancelable)
        title?.let { setTitle(it.get(context)) }
        subtitle?.let { setMessage(it.get(context)) }
        // Without an action text there is no positive button, so onAction is then never called.
        actionText?.let { setButton(DialogInterface.BUTTON_POSITIVE, it.get(context)) { _, _ -> onAction(this) } }
        secondaryActionText?.let {
            // The negative button calls onSecondaryAction only when one was given; with none, a
            // tap just dismisses the dialog.
            setButton(DialogInterface.BUTTON_NEGATIVE, it.get(context)) { _, _ -> onSecondaryAction?.invoke(this) }
        }
    }
}

enum class WhisperState { ACTIVE }

class WhisperMessage(val text: TextWrapper, val state: WhisperState)

/** A one-line message over the top of a screen, one at a time. */
class Whisper {
    companion object {
        private var shown: TextView? = null

        fun show(root: ViewGroup, message: WhisperMessage) {
            hide()
            val view = TextView(root.context).apply { text = message.text.get(root.context) }
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}

                override fun onViewDetachedFromWindow(v: View) {
                    // The identity check keeps an older view's detach from clearing the reference
                    // to a newer whisper.
                    if (shown === v) shown = null
                }
            })
            // Index 0 puts the view first among the root's children.
            root.addView(view, 0)
            shown = view
        }

        fun hide() {
            shown?.let { (it.parent as? ViewGroup)?.removeView(it) }
            shown = null
        }
    }
}

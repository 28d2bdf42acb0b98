/*
 * Two builders that assemble and show an AlertDialog from constructor values. SimpleDialog uses
 * string resources and closes on any button. ImageDialog resolves TextResources, can add an image
 * loaded from a URL, and wires its buttons after showing. Its callbacks then get the dialog and
 * decide when it closes.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import ui.TextResource
import ui.load

/** An alert with a title and message (resources or text) and up to two buttons. */
class SimpleDialog(
    private val context: Context,
    @StringRes private val title: Int? = null,
    @StringRes private val message: Int? = null,
    private val messageText: String? = null,
    @StringRes private val positiveButtonText: Int,
    @StringRes private val negativeButtonText: Int? = null,
    private val cancelable: Boolean = true,
    private val onCancel: () -> Unit = {},
    private val onPositiveClick: () -> Unit = {},
    private val onNegativeClick: () -> Unit = {}
) {
    fun show(): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setCancelable(cancelable)
            .setOnCancelListener { onCancel() }
            .setPositiveButton(positiveButtonText) { _, _ -> onPositiveClick() }
        title?.let(builder::setTitle)
        message?.let(builder::setMessage)
        // When both message and messageText are set, messageText is applied last and wins.
        messageText?.let(builder::setMessage)
        // Without negativeButtonText the dialog has only the positive button.
        negativeButtonText?.let { builder.setNegativeButton(it) { _, _ -> onNegativeClick() } }
        return builder.show()
    }
}

/** An alert with an image from a URL over its title and body; the buttons get the dialog. */
class ImageDialog(
    private val context: Context,
    private val imageUrl: String?,
    private val title: TextResource?,
    private val body: TextResource,
    private val positiveText: TextResource?,
    private val negativeText: TextResource,
    private val onPositiveClick: (Dialog) -> Unit,
    private val onNegativeClick: (Dialog) -> Unit,
    @ColorRes private val positiveButtonColor: Int
) {
    fun show(): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setMessage(body.resolve(context))
            .setNegativeButton(negativeText.resolve(context), null)
        title?.let { builder.setTitle(it.resolve(context)) }
        // Buttons get a null listener here because a builder listener would dismiss the dialog on
        // tap. The real handlers replace it after show.
        positiveText?.let { builder.setPositiveButton(it.resolve(context), null) }
        imageUrl?.let { url ->
            builder.setView(LinearLayout(context).apply { addView(ImageView(context).apply { load(url) }) })
        }
        // The dialog's buttons exist only once it is shown, which is why the colour and the
        // listeners are set after show.
        val dialog = builder.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.apply {
            setTextColor(ContextCompat.getColor(context, positiveButtonColor))
            setOnClickListener { onPositiveClick(dialog) }
        }
        // Negative clicks no longer dismiss on their own; onNegativeClick must dismiss the dialog
        // it receives.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnClickListener { onNegativeClick(dialog) }
        return dialog
    }
}

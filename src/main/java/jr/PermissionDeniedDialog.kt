/*
 * Builds and shows a two-button dialog that the rider leaves through its buttons. Each button runs
 * its own callback, and the button text colours come from colour resources.
 */
package jr

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

/**
 * Tells the rider that a permission was denied for good, with an action (e.g. the app's settings)
 * and a cancel button.
 */
class PermissionDeniedDialog(
    private val context: Context,
    @StringRes private val messageRes: Int,
    @StringRes private val actionButtonRes: Int,
    @StringRes private val cancelButtonRes: Int,
    @ColorRes private val actionButtonTextColorRes: Int,
    @ColorRes private val cancelButtonTextColorRes: Int,
    private val actionButtonListener: () -> Unit,
    private val cancelButtonListener: () -> Unit
) {
    /**
     * setCancelable(false) stops back presses and outside taps from closing the dialog without a
     * choice.
     */
    fun show(): AlertDialog = AlertDialog.Builder(context)
        .setMessage(messageRes)
        .setCancelable(false)
        .setPositiveButton(actionButtonRes) { _, _ -> actionButtonListener() }
        .setNegativeButton(cancelButtonRes) { _, _ -> cancelButtonListener() }
        .show()
        .apply {
            // The buttons exist only once the dialog is shown, so the colours are set after
            // show(); getButton returns null before that.
            getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, actionButtonTextColorRes))
            getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, cancelButtonTextColorRes))
        }
}

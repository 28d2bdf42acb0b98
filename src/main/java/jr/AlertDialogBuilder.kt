package jr

import android.app.AlertDialog
import android.content.Context
import androidx.annotation.StringRes

/**
 * A plain alert: a text and one button that closes it.
 */
class AlertDialogBuilder(
    private val context: Context,
    @StringRes private val contentTextId: Int,
    @StringRes private val okButtonTextId: Int
) {
    fun show(): AlertDialog = AlertDialog.Builder(context)
        .setMessage(contentTextId)
        .setPositiveButton(okButtonTextId, null)
        .show()
}

package dialogs

import android.app.Activity
import android.app.AlertDialog
import androidx.annotation.StringRes

/**
 * Tells that a permission was denied for good; the positive button runs [onPositiveAction].
 */
class PermissionsDialog(
    private val activity: Activity,
    @StringRes private val titleId: Int,
    @StringRes private val negativeTextId: Int,
    @StringRes private val positiveTextId: Int,
    private val onPositiveAction: () -> Unit
) {
    fun display(): AlertDialog = AlertDialog.Builder(activity)
        .setTitle(titleId)
        .setNegativeButton(negativeTextId, null)
        .setPositiveButton(positiveTextId) { _, _ -> onPositiveAction() }
        .show()
}

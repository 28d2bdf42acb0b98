/*
 * Builds a platform AlertDialog from four string resources and runs the given action only from the
 * positive button.
 */
package alerts

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment

/**
 * Asks whether to leave with unsaved changes; the positive button runs [onPositiveAction].
 */
class UnsavedChangesDialog(
    @StringRes private val titleId: Int,
    @StringRes private val bodyId: Int,
    @StringRes private val negativeTextId: Int,
    @StringRes private val positiveTextId: Int,
    private val onPositiveAction: () -> Unit
) : DialogFragment() {

    /**
     * The negative button has no listener, so it only closes the dialog; the positive one runs
     * onPositiveAction, and the dialog closes either way.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(titleId)
        .setMessage(bodyId)
        .setNegativeButton(negativeTextId, null)
        .setPositiveButton(positiveTextId) { _, _ -> onPositiveAction() }
        .create()
}

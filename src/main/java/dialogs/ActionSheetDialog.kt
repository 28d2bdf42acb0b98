/*
 * Builds an alert from a model set through newInstance. Agree actions become list items and the
 * disagree action becomes the negative button; each runs its function when tapped.
 */
package dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import actionsheet.LogoutDialogModel

/**
 * A sheet of actions: each agree action is an item, the disagree action the button that closes it.
 */
class ActionSheetDialog : DialogFragment() {

    /**
     * Held only in memory, not in arguments, so a fragment that the system recreates has no model.
     */
    private var model: LogoutDialogModel? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no model, the default dialog is returned and dismissed at once, with state loss
        // allowed.
        val model = model ?: return super.onCreateDialog(savedInstanceState).also { dismissAllowingStateLoss() }
        return AlertDialog.Builder(requireContext())
            .setTitle(model.title)
            .setItems(model.agreeActions.map { it.body }.toTypedArray()) { _, which ->
                model.agreeActions[which].function()
            }
            .setNegativeButton(model.disagreeAction.body) { _, _ -> model.disagreeAction.function() }
            .create()
    }

    companion object {
        fun newInstance(model: LogoutDialogModel) = ActionSheetDialog().apply { this.model = model }
    }
}

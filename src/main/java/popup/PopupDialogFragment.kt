package popup

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A dialog its button's action may close. */
interface DismissableDialog {
    fun dismiss()
}

/** What a popup shows and what its button does with it. */
class PopupModel(
    val title: String?,
    val message: String,
    val buttonText: String,
    val onButtonClick: (DismissableDialog) -> Unit
)

/** A popup: its title, message and one button, whose action gets the popup. */
class PopupDialogFragment : DialogFragment(), DismissableDialog {

    private var popup: PopupModel? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val model = popup ?: return super.onCreateDialog(savedInstanceState).also { dismissAllowingStateLoss() }
        return AlertDialog.Builder(requireContext())
            .setTitle(model.title)
            .setMessage(model.message)
            .setPositiveButton(model.buttonText, null)
            .create()
            .apply {
                setOnShowListener {
                    getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { model.onButtonClick(this@PopupDialogFragment) }
                }
            }
    }

    companion object {
        fun newInstance(popup: PopupModel) = PopupDialogFragment().apply { this.popup = popup }
    }
}

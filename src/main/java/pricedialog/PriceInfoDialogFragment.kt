/*
 * Shows an info dialog built from the data that newInstance stores in the fragment's arguments,
 * which the fragment keeps across recreation.
 */
package pricedialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import infodialog.InfoDialogData

/** The explanation of a price line: its title, message and buttons, each of which closes it. */
class PriceInfoDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the fragment was built without newInstance.
        val data = requireArguments().getSerializable(ARG_DATA) as InfoDialogData
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(data.title)
            .setMessage(data.message)
        // Only the first two buttons are used: the first is positive and the second negative. A
        // third is dropped, and an empty list gives no buttons.
        data.buttons.firstOrNull()?.let { builder.setPositiveButton(it.text) { _, _ -> dismiss() } }
        data.buttons.getOrNull(1)?.let { builder.setNegativeButton(it.text) { _, _ -> dismiss() } }
        return builder.create()
    }

    companion object {
        private const val ARG_DATA = "info_dialog_data"

        fun newInstance(data: InfoDialogData) = PriceInfoDialogFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_DATA, data) }
        }
    }
}

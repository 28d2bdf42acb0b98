/*
 * Shows an update notice whose version name and deadline are put in the fragment's arguments by
 * newInstance and read back when the dialog is built, so they survive the fragment being
 * re-created.
 */
package appupdate

import android.app.Dialog
import android.os.Bundle
import android.text.format.DateFormat
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import br.com.bravono.R

/**
 * Tells that a new app version is out and until when this one is served.
 */
class UpdateDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        // The deadline is read as epoch milliseconds and formatted in the device's date format; a
        // missing value reads as 0.
        val deadline = DateFormat.getDateFormat(requireContext()).format(arguments.getLong(DEADLINE))
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.authenticator_update_title)
            .setMessage(getString(R.string.authenticator_update_message, arguments.getString(VERSION_NAME), deadline))
            .setPositiveButton(R.string.general_ok, null)
            .create()
    }

    companion object {
        private const val VERSION_NAME = "version_name"
        private const val DEADLINE = "deadline"

        fun newInstance(versionName: String, deadline: Long) = UpdateDialog().apply {
            arguments = Bundle().apply {
                putString(VERSION_NAME, versionName)
                putLong(DEADLINE, deadline)
            }
        }
    }
}

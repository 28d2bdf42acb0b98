/*
 * Shows an enrollment prompt whose message includes a deadline. The deadline is kept in the
 * arguments as epoch milliseconds and formatted in the device's date format. Accepting calls the
 * callback passed to newInstance.
 */
package enrollment

import android.app.Dialog
import android.os.Bundle
import android.text.format.DateFormat
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import br.com.bravono.R

/**
 * Asks the user to enroll before the deadline; accepting reports the enrollment.
 */
class EnrollmentDialog : DialogFragment() {

    /**
     * The callback lives only in this fragment instance. After recreation it is null and accepting
     * does nothing, while the deadline survives in the arguments.
     */
    private var onEnrolled: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the fragment was not built through newInstance.
        val deadline = DateFormat.getDateFormat(requireContext()).format(requireArguments().getLong(DEADLINE))
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.authenticator_enrollment_title)
            .setMessage(getString(R.string.authenticator_enrollment_message, deadline))
            .setPositiveButton(R.string.authenticator_enrollment_accept) { _, _ -> onEnrolled?.invoke() }
            .setNegativeButton(R.string.authenticator_enrollment_later, null)
            .create()
    }

    companion object {
        private const val DEADLINE = "deadline"

        fun newInstance(deadline: Long, onEnrolled: () -> Unit) = EnrollmentDialog().apply {
            arguments = Bundle().apply { putLong(DEADLINE, deadline) }
            this.onEnrolled = onEnrolled
        }
    }
}

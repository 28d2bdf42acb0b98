package authflow

/**
 * The sign-in screen's dialogs.
 */
interface AuthenticatorView {
    fun showEnrollmentDialog(deadline: Long)

    fun showUpdateDialog(versionName: String, deadline: Long)
}

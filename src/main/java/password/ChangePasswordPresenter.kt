/*
 * Presenter of the change-password screen; init registers it with its activity's lifecycle so
 * destroying the activity clears its requests. Text changes update three stored values, clear or
 * set field errors, and enable submit once all three are non-empty. Submitting checks the passed
 * values in order and sends them through the repository on the io scheduler, handling the answer
 * on the given main-thread scheduler.
 */
package password

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import br.com.bravono.R
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * The change-password form: the submit action shows once the three fields are filled; a new password
 * that is too short or a confirmation that differs is refused on the screen; the server refuses a
 * wrong current password; a change that went through ends the screen.
 */
class ChangePasswordPresenter(
    private val activity: AppCompatActivity,
    private val view: ChangePasswordView,
    private val repository: ChangePasswordRepository,
    private val mainThread: Scheduler
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()
    /**
     * These are used only to decide when submit is enabled; changePassword checks the values
     * passed to it instead.
     */
    private var currentPassword = ""
    private var newPassword = ""
    private var passwordConfirmation = ""

    init {
        // Registering here ties cleanup to the activity, whose onDestroy clears any request still
        // in flight.
        activity.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
    }

    fun onCurrentPasswordChanged(text: String) {
        currentPassword = text
        view.clearFieldError(ChangePasswordField.PASSWORD_CURRENT)
        enableSubmitWhenFilled()
    }

    fun onNewPasswordChanged(text: String) {
        newPassword = text
        // Checked on every keystroke, so the error tracks typing: "abc12" (5 characters) shows it,
        // and "abc123" clears it.
        if (isInsecure(text)) view.showInsecurePasswordError() else view.clearNewPasswordError()
        enableSubmitWhenFilled()
    }

    fun onPasswordConfirmationChanged(text: String) {
        passwordConfirmation = text
        view.clearFieldError(ChangePasswordField.PASSWORD_CONFIRMATION)
        enableSubmitWhenFilled()
    }

    fun changePassword(currentPassword: String, newPassword: String, passwordConfirmation: String) {
        // Only the first failing rule is shown, in this order: empty current password, new
        // password under six characters, confirmation differing. For example, "", "abc", "x"
        // reports only the missing current password.
        when {
            currentPassword.isEmpty() -> view.showFieldError(
                ChangePasswordField.PASSWORD_CURRENT, activity.getString(R.string.change_password_field_required)
            )
            isInsecure(newPassword) -> view.showInsecurePasswordError()
            newPassword != passwordConfirmation -> view.showFieldError(
                ChangePasswordField.PASSWORD_CONFIRMATION, activity.getString(R.string.change_password_confirmation_mismatch)
            )
            else -> submit(currentPassword, newPassword, passwordConfirmation)
        }
    }

    private fun submit(currentPassword: String, newPassword: String, passwordConfirmation: String) {
        view.showLoading()
        disposables.add(
            repository.changePassword(currentPassword, newPassword, passwordConfirmation)
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .subscribe({
                    view.hideToolbarLoading()
                    Toast.makeText(activity, R.string.change_password_success, Toast.LENGTH_SHORT).show()
                    // RESULT_OK tells the caller that the change went through before the screen
                    // closes.
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }, { error ->
                    view.hideToolbarLoading()
                    // Statuses 401, 403 and 422 count as a wrong current password; any other
                    // status or a non-HTTP failure shows the generic message, under the same
                    // current-password field.
                    val wrongPassword = error is HttpException && error.code() in WRONG_PASSWORD_CODES
                    view.showFieldError(
                        ChangePasswordField.PASSWORD_CURRENT,
                        activity.getString(if (wrongPassword) R.string.change_password_wrong_current else R.string.error_generic_message_short)
                    )
                })
        )
    }

    private fun enableSubmitWhenFilled() {
        if (currentPassword.isNotEmpty() && newPassword.isNotEmpty() && passwordConfirmation.isNotEmpty()) {
            view.enableSubmit()
        }
    }

    /**
     * Only length counts: any six or more characters pass.
     */
    private fun isInsecure(password: String) = password.length < MINIMUM_LENGTH

    private companion object {
        const val MINIMUM_LENGTH = 6
        val WRONG_PASSWORD_CODES = setOf(401, 403, 422)
    }
}

/*
 * Runs the two server steps of phone validation. onSendCodeClicked asks the gateway to send a code
 * to the cleaned number; only on success does it keep that number and show code entry.
 * onCodeCompleted verifies a code against the kept number, and on success the flow presenter ends
 * the screen. Both steps go through run, which clears the error, shows loading, calls on io and
 * answers on the injected main scheduler. Detaching clears the subscriptions and drops any call in
 * flight.
 */
package phonevalidator

import al.PhoneVerificationGateway
import br.com.bravono.R
import com.cydaza.api.exception.CydazaServerException
import com.cydaza.rider.presentation.phonevalidation.PhoneInfo
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import presenter.Presenter

/**
 * Asks the server to send a code to the number, then verifies the code the user got; the flow ends
 * with the verified number.
 */
class PhoneValidationPresenter(
    private val flow: CabifyPhoneValidatorPresenter,
    private val gateway: PhoneVerificationGateway,
    private val mainScheduler: Scheduler
) : Presenter<PhoneValidationView>() {

    private val disposables = CompositeDisposable()
    private var phone: PhoneInfo? = null

    override fun onViewDetached() {
        disposables.clear()
        super.onViewDetached()
    }

    fun onSendCodeClicked(prefix: String, number: String) {
        // For example, " +44 " and " 7700 " become prefix 44 and number 7700.
        val requested = PhoneInfo(prefix.trim().removePrefix("+"), number.trim())
        run(gateway.verifyPhoneNumber2(requested.prefix, requested.number), R.string.phone_validation_invalid_number) {
            phone = requested
            view?.showCodeEntry()
        }
    }

    fun onCodeCompleted(code: String) {
        // A code completed before any number was accepted is ignored.
        val requested = phone ?: return
        run(gateway.verifySmsCode(requested.prefix, requested.number, code), R.string.phone_validation_wrong_code) {
            flow.onPhoneVerified(requested)
        }
    }

    private fun run(call: Completable, refused: Int, done: () -> Unit) {
        view?.hideError()
        view?.showLoading(true)
        disposables.add(
            call.subscribeOn(Schedulers.io())
                .observeOn(mainScheduler)
                .subscribe(
                    {
                        view?.showLoading(false)
                        done()
                    },
                    { error ->
                        view?.showLoading(false)
                        // Only an unprocessable-entity answer from the server counts as the input
                        // being refused. Any other failure shows the generic message.
                        val unprocessable = (error as? CydazaServerException)?.isUnprocessableEntity() == true
                        view?.showError(if (unprocessable) refused else R.string.phone_validation_failed)
                    }
                )
        )
    }
}

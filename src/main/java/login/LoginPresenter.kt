/*
 * On sign-in, records the e-mail in the authenticator, clears any error and shows loading. It then
 * signs in on the io scheduler and handles the result on the main scheduler. Success hands over to
 * authenticatorPresenter.onSignedIn; failure ends loading and shows a chosen message. Pending
 * sign-ins are cleared when the view detaches, so their results are dropped.
 */
package login

import authflow.AuthenticatorPresenter
import base.Presenter
import br.com.bravono.R
import credentials.CredentialsInteractor
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * Signs in with what the form holds; the flow moves on once the session is stored, else the form
 * shows why not.
 */
class LoginPresenter(
    private val authenticatorPresenter: AuthenticatorPresenter,
    private val credentialsInteractor: CredentialsInteractor,
    private val mainScheduler: Scheduler
) : Presenter<LoginView>() {

    private val disposables = CompositeDisposable()

    override fun onViewAttached(view: LoginView) {
        super.onViewAttached(view)
        view.showEmail(authenticatorPresenter.currentState().email)
    }

    override fun onViewDetached() {
        disposables.clear()
        super.onViewDetached()
    }

    fun onSignInClicked(email: String, password: String) {
        authenticatorPresenter.onEmailChanged(email)
        view?.hideSignInError()
        view?.showLoading(true)
        disposables.add(
            credentialsInteractor.signIn(email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(mainScheduler)
                .subscribe(
                    { authenticatorPresenter.onSignedIn() },
                    { error ->
                        view?.showLoading(false)
                        // On success the loading state stays on; only a failure re-enables the
                        // button.
                        view?.showSignInError(messageFor(error))
                    }
                )
        )
    }

    /**
     * A 401 HTTP error means wrong credentials. Any other error, including a non-HTTP one, shows
     * the generic sign-in failure.
     */
    private fun messageFor(error: Throwable) =
        if (error is HttpException && error.code() == HTTP_UNAUTHORIZED) {
            R.string.authenticator_wrong_credentials
        } else {
            R.string.authenticator_sign_in_failed
        }

    companion object {
        private const val HTTP_UNAUTHORIZED = 401
    }
}

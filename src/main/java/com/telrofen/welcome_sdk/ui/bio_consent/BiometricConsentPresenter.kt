/*
 * Records the user's biometric consent through the repository and always closes the screen
 * afterwards. In capture-only mode it closes at once. Otherwise the request runs on the io
 * scheduler and closes the screen on the main thread.
 */
package com.telrofen.welcome_sdk.ui.bio_consent

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Sends the user's answer to the biometric consent, then closes the screen.
 */
class BiometricConsentPresenter @Inject constructor(
    private val repository: IncodeWelcomeRepository,
    private val view: BiometricConsentContract.View
) : BaseModulePresenter(view), BiometricConsentContract.Presenter {

    /**
     * Holds the pending consent request so onDestroy can dispose it and no callback reaches a
     * destroyed view.
     */
    private val subscriptions = CompositeDisposable()

    override fun submitConsent(consented: Boolean, consentId: String) {
        // Capture-only mode sends nothing to the server.
        if (IncodeWelcome.getInstance().isCaptureOnlyMode) {
            view.closeScreen()
            return
        }
        subscriptions.add(repository.addConsent(consented, consentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.closeScreen() }) { error ->
                Timber.e(error)
                // A failure is only logged. The flow still moves on and the answer is not sent
                // again.
                view.closeScreen()
            })
    }

    override fun onDestroy() {
        // clear() disposes the pending request but leaves the composite usable.
        subscriptions.clear()
    }
}

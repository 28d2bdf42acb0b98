/*
 * It disables Continue first, and in capture-only mode just closes the screen. Otherwise it sends
 * the answer and the text through addConsent on an IO thread; success closes the screen, and
 * failure logs the error and enables Continue again.
 */
package com.telrofen.welcome_sdk.ui.ml_consent

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Sends the user's answer to the machine-learning consent, then closes the screen.
 */
class MachineLearningConsentPresenter @Inject constructor(
    private val repository: IncodeWelcomeRepository,
    private val view: MachineLearningConsentContract.View
) : BaseModulePresenter(view), MachineLearningConsentContract.Presenter {

    private val subscriptions = CompositeDisposable()

    override fun submitConsent(consented: Boolean, consentText: String) {
        // Disabled before the capture-only check, so the button is off in both paths.
        view.enableContinueButton(false)
        if (IncodeWelcome.getInstance().isCaptureOnlyMode) {
            view.closeScreen()
            return
        }
        subscriptions.add(repository.addConsent(consented, consentText)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.closeScreen() }) { error ->
                Timber.e(error)
                view.enableContinueButton(true)
            })
    }

    override fun onDestroy() {
        // Disposes a request still running, so it can't call a destroyed view.
        subscriptions.clear()
    }
}

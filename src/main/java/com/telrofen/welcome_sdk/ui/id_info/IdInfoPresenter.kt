/*
 * In capture-only mode it closes the screen without sending anything. Otherwise it disables
 * Continue, sends the model through addOcrData on an IO thread and handles the outcome on the main
 * thread: success closes the screen, and failure logs the error and enables Continue again.
 */
package com.telrofen.welcome_sdk.ui.id_info

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Sends the ID data the user confirmed as the editable OCR data, then closes the screen.
 */
class IdInfoPresenter @Inject constructor(
    private val view: IdInfoContract.View,
    private val repository: IncodeWelcomeRepository
) : BaseModulePresenter(view), IdInfoContract.Presenter {

    private val subscriptions = CompositeDisposable()

    override fun submitIdInfo(idInfo: IdInfoModel) {
        if (IncodeWelcome.getInstance().isCaptureOnlyMode) {
            view.closeScreen()
            return
        }
        // Disabled while the request runs, so a second tap can't send twice; the error path
        // enables it again.
        view.enableContinueButton(false)
        subscriptions.add(repository.addOcrData(idInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.closeScreen() }) { error ->
                Timber.e(error)
                view.enableContinueButton(true)
            })
    }

    override fun onDestroy() {
        // Clearing disposes any request in flight, so its callbacks never reach a destroyed view.
        subscriptions.clear()
    }
}

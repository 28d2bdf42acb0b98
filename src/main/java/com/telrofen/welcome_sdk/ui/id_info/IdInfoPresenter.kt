package com.telrofen.welcome_sdk.ui.id_info

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import lb0.b_2
import timber.log.Timber

/**
 * Sends the ID data the user confirmed as the editable OCR data, then closes the screen.
 */
class IdInfoPresenter @Inject constructor(
    private val view: IdInfoContract.View,
    private val repository: IncodeWelcomeRepository
) : BaseModulePresenter(view), IdInfoContract.Presenter {

    private val subscriptions = b_2()

    override fun submitIdInfo(idInfo: IdInfoModel) {
        if (IncodeWelcome.getInstance().isCaptureOnlyMode) {
            view.closeScreen()
            return
        }
        view.enableContinueButton(false)
        subscriptions.a(repository.addOcrData(idInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.closeScreen() }) { error ->
                Timber.e(error)
                view.enableContinueButton(true)
            })
    }

    override fun onDestroy() {
        subscriptions.d()
    }
}

package com.telrofen.welcome_sdk.ui.phone_number

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.OtpCommunicationChannel
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import com.telrofen.welcome_sdk.ui.BaseView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Sends the one-time code over the given channel and checks the code the user typed; a checked
 * code closes the screen, a failed send or check logs its error.
 */
class OtpPresenter(
    private val repository: IncodeWelcomeRepository,
    private val view: BaseView,
    private val channel: OtpCommunicationChannel
) : BaseModulePresenter(view) {

    private val subscriptions = CompositeDisposable()

    fun sendOtp() {
        subscriptions.add(repository.sendOtp(channel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ OtpPresenterSendOtpCallback.instance.invoke(it) }) { error -> Timber.e(error) })
    }

    fun compareOtp(code: String, channel: OtpCommunicationChannel) {
        subscriptions.add(repository.compareOtp(code, channel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it.isSuccess) view.closeScreen() }) { error -> Timber.e(error) })
    }

    fun onDestroy() {
        subscriptions.clear()
    }
}

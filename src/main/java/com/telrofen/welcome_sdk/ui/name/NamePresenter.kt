/*
 * Runs the name step: submitName disables the continue button, then either publishes success at
 * once in capture-only mode or uploads the name. The upload runs on the io scheduler, and its
 * result is observed on the main thread, where a success or error NameResult is published. Every
 * subscription goes into one CompositeDisposable, which onDestroy clears.
 */
package com.telrofen.welcome_sdk.ui.name

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import com.telrofen.welcome_sdk.results.NameResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class NamePresenter @Inject constructor(
    private val repository: IncodeWelcomeRepository,
    private val view: NameContract.View
) : NameContract.Presenter,
    BaseModulePresenter(view) {

    private val subscriptions: CompositeDisposable = CompositeDisposable()

    private fun uploadName(
        name: String,
        listener: IncodeWelcome.AddDataListener?
    ) {
        val observable = repository.addName(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { view.enableContinueButton(true) }

        // A response whose isSuccess() is false publishes nothing, neither success nor error.
        val onSuccess: (ResponseSuccess) -> Unit = {
            if (listener != null && it.isSuccess()) {
                listener.onSuccess()
            }
        }
        // Errors are first logged by NameErrorHandler, which then calls the listener's onError.
        val onError: (Throwable) -> Unit = NameErrorHandler(listener)

        subscriptions.add(observable.subscribe(onSuccess, onError))
    }

    override fun onDestroy() {
        // clear() disposes any pending upload, but unlike dispose() it leaves the container usable
        // for later adds.
        subscriptions.clear()
    }

    override fun publishResult(result: NameResult) {
        publishResult(IncodeWelcome.getInstance().nameBus, result)
    }

    override fun submitName(name: String) {
        view.enableContinueButton(false)

        val welcome = IncodeWelcome.getInstance()

        // Capture-only mode publishes without a network call and never re-enables the button here.
        if (welcome.isCaptureOnlyMode) {
            publishResult(NameResult(resultCode = ResultCode.SUCCESS, name = name))
            return
        }

        uploadName(name = name, object : IncodeWelcome.AddDataListener {
            override fun onError(error: Throwable) {
                publishResult(NameResult(resultCode = ResultCode.ERROR, throwable = error))
            }

            override fun onSuccess() {
                publishResult(NameResult(resultCode = ResultCode.SUCCESS, name = name))
            }
        })
    }
}

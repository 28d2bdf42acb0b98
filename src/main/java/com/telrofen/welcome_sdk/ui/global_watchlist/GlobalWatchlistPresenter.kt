/*
 * Submits a global watchlist model through the repository and reports the outcome to the view and,
 * as a GlobalWatchlistResult, to the watchlist bus held by the IncodeWelcome instance.
 * submitWatchlist swaps the form for a progress state, then on completion or error hides progress,
 * shows a success flag and publishes SUCCESS or ERROR. The pending request sits in a disposable
 * set that onDestroy clears.
 */
package com.telrofen.welcome_sdk.ui.global_watchlist

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.GlobalWatchlistResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject


import timber.log.Timber

internal class GlobalWatchlistPresenter(
    private val view: GlobalWatchlistContract.View,
    private val repository: IncodeWelcomeRepository
) : BaseModulePresenter(view), GlobalWatchlistContract.Presenter {

    private val subscriptions = CompositeDisposable()

    private val resultBus: PublishSubject<GlobalWatchlistResult> =
        IncodeWelcome.getInstance().globalWatchlistBus

    override fun onDestroy() {
        subscriptions.clear()
    }

    override fun publishResult(globalWatchlistResult: GlobalWatchlistResult) {
        publishResult(resultBus, globalWatchlistResult)
    }

    override fun submitWatchlist(globalWatchlistModel: GlobalWatchlistModel) {
        view.hideForm()
        view.showProcessing()

        // The repository call runs on the IO scheduler, while both callbacks run on the Android
        // main thread so they can update the view.
        subscriptions.add(
            repository
                .addGlobalWatchlistData(globalWatchlistModel)
                .subscribeOn(Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe({
                    view.hideProcessing()
                    view.showResult(true)
                    publishResult(GlobalWatchlistResult(ResultCode.SUCCESS))
                }, {
                    Timber.e(it, "")

                    // A connectivity failure only adds a network message and still ends in the
                    // same ERROR result as any other failure.
                    if (it.isNoConnectivityException()) {
                        view.showNoNetworkMessage()
                    }

                    view.hideProcessing()
                    view.showResult(false)
                    publishResult(GlobalWatchlistResult(ResultCode.ERROR))
                })
        )
    }
}

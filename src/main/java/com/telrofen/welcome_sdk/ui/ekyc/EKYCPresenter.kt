/*
 * Runs an eKYC form through the repository checks off the main thread, then updates the view,
 * sends a screen event and publishes a result on the eKYC bus. A connectivity failure publishes
 * nothing and offers a retry of the same form instead.
 */
package com.telrofen.welcome_sdk.ui.ekyc

import androidx.compose.runtime.internal.StabilityInferred

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.EKYCResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers


import timber.log.Timber

@StabilityInferred(parameters = 0)
class EKYCPresenter(
    private val view: EKYCContract.View,
    private val repo: IncodeWelcomeRepository
) : BaseModulePresenter(view), EKYCContract.Presenter {
    /**
     * Holds the running check so onDestroy can cancel it; once disposed, any later add is disposed
     * at once.
     */
    private val subscriptions = CompositeDisposable()

    override fun onDestroy() {
        subscriptions.dispose()
    }

    override fun processEkycForm(ekycForm: EKYCForm) {
        view.showLoading()

        // Work runs on the io scheduler and callbacks on the main thread, so the view calls below
        // run on the UI thread.
        subscriptions.add(
            repo.processEKYCChecks(ekycForm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.results }
                .subscribe(
                    {
                        EventUtils.sendScreenOpened(repo, ScreenName.EKYC_SUCCEEDED, Modules.EXTERNAL_VERIFICATION)
                        view.showResult(true)
                        Timber.d("")
                        publishResult(IncodeWelcome.getInstance().ekycBus, EKYCResult(ResultCode.SUCCESS))
                    },
                    {
                        Timber.e(it, "")
                        if (it is NoConnectivityException) {
                            // The retry calls this method again with the same form, adding a fresh
                            // subscription.
                            view.showNoNetworkMessage { processEkycForm(ekycForm) }
                        } else {
                            EventUtils.sendScreenOpened(repo, ScreenName.EKYC_FAILED, Modules.EXTERNAL_VERIFICATION)
                            view.showResult(false)
                            // The error travels with the result, so bus listeners can see its
                            // cause.
                            publishResult(IncodeWelcome.getInstance().ekycBus, EKYCResult(ResultCode.ERROR, it))
                        }
                    }
                )
        )
    }
}

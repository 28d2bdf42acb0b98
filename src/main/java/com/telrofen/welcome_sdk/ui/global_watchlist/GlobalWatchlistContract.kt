/*
 * Lists what the watchlist screen shows (form hidden, progress, result, no-network message) and
 * the presenter calls it gets: a submit, a result to publish and destroy.
 */
package com.telrofen.welcome_sdk.ui.global_watchlist

import com.telrofen.welcome_sdk.results.GlobalWatchlistResult
import com.telrofen.welcome_sdk.ui.BaseView

interface GlobalWatchlistContract {

    interface View : BaseView {
        fun hideForm()

        fun showProcessing()

        fun hideProcessing()

        fun showResult(success: Boolean)

        fun showNoNetworkMessage()
    }

    interface Presenter {
        fun submitWatchlist(globalWatchlistModel: GlobalWatchlistModel)

        fun publishResult(globalWatchlistResult: GlobalWatchlistResult)

        fun onDestroy()
    }
}

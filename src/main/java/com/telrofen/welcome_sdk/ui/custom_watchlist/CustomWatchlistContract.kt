/*
 * Links the custom watchlist screen and its presenter: the view receives the processed result; the
 * presenter starts the check, publishes a result and hears when the screen is destroyed.
 */
package com.telrofen.welcome_sdk.ui.custom_watchlist

import com.telrofen.welcome_sdk.results.CustomWatchlistResult
import com.telrofen.welcome_sdk.ui.BaseView

interface CustomWatchlistContract {

    interface View : BaseView {
        fun onCustomWatchlistProcessed(result: CustomWatchlistResult)
    }

    interface Presenter {
        fun processCustomWatchlist()

        fun publishResult(result: CustomWatchlistResult)

        fun onDestroy()
    }
}

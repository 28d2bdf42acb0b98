/*
 * Dagger module that supplies the view it was built with; both functions return that same view.
 * Each call advances this module's own companion counters modulo 128, and these counters are
 * separate from the presenter's fields of the same names.
 */
package com.telrofen.welcome_sdk.ui.custom_watchlist

import dagger.Module
import dagger.Provides

@Module
class CustomWatchlistPresenterModule(private val view: CustomWatchlistContract.View) {

    @Provides
    fun provideCustomWatchlistView(): CustomWatchlistContract.View {
        // With cancelCounter 0, dispatchCounter becomes 31 and cancelCounter becomes 48.
        val step = (cancelCounter + 31) % 128
        dispatchCounter = step
        cancelCounter = (step + 17) % 128
        return view
    }

    fun getView(): CustomWatchlistContract.View {
        val step = (cancelCounter + 11) % 128
        dispatchCounter = step
        cancelCounter = (step + 45) % 128
        return view
    }

    companion object {
        private var cancelCounter: Int = 0
        private var dispatchCounter: Int = 13 % 128
    }
}

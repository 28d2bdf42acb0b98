/*
 * Watchlist module with no behaviour of its own; its companion holds two counters, and mixCounter
 * starts at 22.
 */
package com.telrofen.welcome_sdk.modules

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
class GlobalWatchlist : BaseModule(Modules.WATCHLIST) {
    companion object {
        private var stepCounter = 1
        private var mixCounter = (1 + 21) % 128
    }
}

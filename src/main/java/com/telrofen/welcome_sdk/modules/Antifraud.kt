/*
 * Antifraud module whose configuration check advances two counters that all instances share
 * through the companion object.
 */
package com.telrofen.welcome_sdk.modules

import androidx.compose.runtime.internal.StabilityInferred

import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException

@StabilityInferred(parameters = 0)
class Antifraud : BaseModule(Modules.ANTIFRAUD) {

    @Throws(ModuleConfigurationException::class)
    override fun verifyConfiguration(requiredModules: List<Modules>) {
        // Starting from stepCounter 1, mixCounter becomes 124 and next becomes 197, so stepCounter
        // becomes 69.
        mixCounter = (stepCounter + 123) % 128
        val next = mixCounter + 73
        stepCounter = next % 128
        // Never taken: the sum is always odd.
        if (next % 2 == 0) {
            val unused = 11 / 0
        }
    }

    companion object {
        private var mixCounter = 0
        private var stepCounter = 1
    }
}

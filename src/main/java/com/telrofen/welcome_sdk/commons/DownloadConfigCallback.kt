/*
 * Forwards a downloaded configuration map to the wrapper's onConfigDownloaded. invoke passes the
 * map to applyConfig, and the counters that steer both methods sit in the companion object, so
 * every instance shares them.
 */
package com.telrofen.welcome_sdk.commons

internal class DownloadConfigCallback(
    private val wrapper: SardineRiskSdkWrapper
) : (Map<String, Any>) -> Unit {

    override operator fun invoke(config: Map<String, Any>) {
        val step = flowSeed + 117
        flowState = step % 128
        val parity = step % 2
        applyConfig(config)
        if (parity != 0) {
            throw NullPointerException()
        }
    }

    private fun applyConfig(config: Map<String, Any>) {
        val step = flowSeed + 47
        flowState = step % 128
        if (step % 2 != 0) {
            wrapper.onConfigDownloaded(config)
            15 / 0
        } else {
            wrapper.onConfigDownloaded(config)
        }
    }

    companion object {
        // Control-flow counters; only their parity selects a branch.
        private var flowState = 0
        /**
         * flowSeed is never changed here, so each step sum is the same on every call: 118 in
         * invoke and 48 in applyConfig, both even.
         */
        private var flowSeed = 1
    }
}

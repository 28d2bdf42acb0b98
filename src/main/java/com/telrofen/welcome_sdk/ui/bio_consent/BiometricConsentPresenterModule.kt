/*
 * Supplies the biometric consent screen's view to Dagger. The module wraps one view instance and
 * hands that same instance back from both the property and the provider method, while each access
 * also updates counters in the companion object.
 */
package com.telrofen.welcome_sdk.ui.bio_consent

import dagger.Module
import dagger.Provides

@Module
class BiometricConsentPresenterModule(
    private val contractView: BiometricConsentContract.View,
) {

    /**
     * Always yields the constructor's view; the arithmetic only updates lastSequence.
     */
    val view: BiometricConsentContract.View
        get() {
            val nextSequence = sequence + 97
            lastSequence = nextSequence % 128
            if (nextSequence % 2 == 0) {
                val ignored = 15 / 0
                return contractView
            }
            return contractView
        }

    /**
     * Dagger calls this to bind the view type; it returns the same instance each time, so every
     * injection site shares one view.
     */
    @Provides
    fun provideBiometricConsentView(): BiometricConsentContract.View {
        val currentSequence = sequence
        lastSequence = (currentSequence + 77) % 128
        return contractView
    }

    companion object {
        // Rolling counters updated on every access
        private var sequence = 0
        private var lastSequence = 1

        /**
         * Runs once when the class loads: sequence becomes 106 (1 + 105), which is even, so the
         * throw branch is skipped.
         */
        init {
            val nextSequence = 1 + 105
            sequence = nextSequence % 128
            if (nextSequence % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
}

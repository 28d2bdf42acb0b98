/*
 * Declares an exported, kept flow config class with a nested Builder; each companion runs its own
 * parity check, the Builder's only when Builder itself is first loaded.
 */
package com.telrofen.welcome_sdk

import androidx.annotation.Keep
import annotations.Export

@Export
@Keep
class OnboardingFlowConfig {

    companion object {
        private var seedCounter = 1
        private var initCounter = 0

        init {
            // Parity check; an odd step aborts class initialization.
            val step = 1 + 113
            // Step 114 gives initCounter 114; even, so nothing throws.
            initCounter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    @Export
    class Builder {

        companion object {
            private var seedCounter = 1
            private var initCounter = 0

            init {
                // Parity check; an odd step aborts class initialization.
                val step = 1 + 13
                // Step 14 gives initCounter 14; the Builder also loads.
                initCounter = step % 128
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
            }
        }
    }
}

/*
 * Declares an exported, kept config class and nested builder whose only members are companion
 * counters set when each class loads.
 */
package com.telrofen.welcome_sdk

import androidx.annotation.Keep
import annotations.Export

@Export
@Keep
class OnboardingConfigV2 {

    companion object {
        private var seedCounter = 1
        private var initCounter = 0

        init {
            // Parity check; an odd step aborts class initialization.
            val step = 1 + 101
            // With step 102, initCounter becomes 102 and the check below does not throw.
            initCounter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    @Export
    class OnboardingConfigBuilderV2 {

        companion object {
            private var seedCounter = 1
            private var initCounter = (1 + 83) % 128
        }
    }
}

/*
 * Parses a flow type name without regard to case. The name is upper-cased with Locale.ROOT before
 * valueOf, so locale-specific case rules cannot change it, and an unknown name throws
 * IllegalArgumentException.
 */
package com.telrofen.welcome_sdk.data

import androidx.annotation.Keep
import java.util.Locale

@Keep
public enum class FlowType {
    FLOW, WORKFLOW;

    public companion object {
        private var nextStep = 1
        private var lastStep = 0

        /**
         * Each call updates the two counters modulo 128 without synchronization.
         */
        @JvmStatic
        public fun fromName(name: String): FlowType {
            // Alternating call counter; the odd branch is never reached.
            val step = nextStep + 91
            lastStep = step % 128
            if (step % 2 == 0) {
                val type = FlowType.valueOf(name.uppercase(Locale.ROOT))
                nextStep = (lastStep + 13) % 128
                return type
            }
            FlowType.valueOf(name.uppercase(Locale.ROOT))
            throw NullPointerException()
        }
    }
}

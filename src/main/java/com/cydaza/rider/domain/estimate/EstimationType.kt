/*
 * Maps estimation types to their string values, resolving unknown input to ASAP.
 */
package com.cydaza.rider.domain.estimate

import com.cydaza.rider.domain.utils.DontObfuscate
import java.util.Date

@DontObfuscate
enum class EstimationType(val value: String) {
    ASAP("asap"),
    RESERVE("reserve");

    companion object {
        fun forStartAt(startAt: Date?) =
                if (startAt == null) ASAP else RESERVE

        /**
         * Unknown or differently-cased strings fall back to ASAP rather than throwing.
         */
        fun fromValue(value: String) =
            EstimationType.values().firstOrNull { it.value == value } ?: ASAP
    }
}

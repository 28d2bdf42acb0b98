/*
 * Report frequencies, each tied to the lowercase string that fromValue reads back.
 */
package com.cydaza.rider.domain.user

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
enum class ReportsFrequency(val value: String) {
    WEEKLY("weekly"),
    MONTHLY("monthly"),
    UNKNOWN("unknown")
    ;

    companion object {
        /**
         * Scans all entries for an exact, case-sensitive match; "weekly" gives WEEKLY, while
         * "Weekly" or any other string falls back to UNKNOWN.
         */
        fun fromValue(name: String): ReportsFrequency {
            for (frequency in ReportsFrequency.values()) {
                if (frequency.value == name) return frequency
            }
            return ReportsFrequency.UNKNOWN
        }
    }
}

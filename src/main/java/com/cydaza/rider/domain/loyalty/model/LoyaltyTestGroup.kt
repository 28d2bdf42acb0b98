/*
 * Names the loyalty experiment groups; isTreatment is true for every group except CONTROL.
 */
package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
enum class LoyaltyTestGroup {
    CONTROL, TREATMENT, TREATMENT_1, TREATMENT_2;

    fun isTreatment(): Boolean = this == TREATMENT || this == TREATMENT_1 || this == TREATMENT_2
}

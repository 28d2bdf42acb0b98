/*
 * A loyalty card number, optionally linked to a loyalty program id.
 */
package com.cydaza.rider.domain.user

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class UserLoyaltyProgram(
    val cardNumber: String,
    val loyaltyProgramId: String?
)

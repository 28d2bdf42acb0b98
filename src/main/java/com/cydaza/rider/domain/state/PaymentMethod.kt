/*
 * A payment method's display title and icon URL.
 */
package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class PaymentMethod(
    val title: String,
    val iconUrl: String
)

package com.cydaza.rider.domain.payment.list

import com.cydaza.rider.domain.utils.DontObfuscate
import java.io.Serializable
import paymentmethod.PaymentMethodState

/**
 * One of the rider's payment methods; screens hand it on to each other as an extra.
 */
@DontObfuscate
data class PaymentMethod(
    val id: String,
    val gateway: String,
    val formattedText: String,
    val state: PaymentMethodState
) : Serializable

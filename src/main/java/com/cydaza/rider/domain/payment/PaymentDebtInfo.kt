/*
 * Describes a payment debt: the raw amount, currency, preformatted text, date, related method and
 * payment ids, and whether to show it.
 */
package com.cydaza.rider.domain.payment

import com.cydaza.rider.domain.utils.DontObfuscate

import java.util.Date

@DontObfuscate
data class PaymentDebtInfo(
        val amount: Int,
        val currency: String,
        val formattedText: String,
        val date: Date,
        val paymentMethodId: String,
        val paymentId: String,
        val showDebt: Boolean
)

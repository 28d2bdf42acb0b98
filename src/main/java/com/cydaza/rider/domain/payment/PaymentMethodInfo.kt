/*
 * Describes one payment method and derives flags from it. The gateway checks compare the nullable
 * gateway string with each PaymentGateway value, so a null gateway matches none of them. The state
 * checks compare against PaymentMethodState constants.
 */
package com.cydaza.rider.domain.payment

import loyalty.PaymentGateway
import strings.StringChecks

import com.cydaza.rider.domain.utils.DontObfuscate

import paymentmethod.PaymentMethodState


@DontObfuscate
data class PaymentMethodInfo(
        val id: String?,
        val formattedText: String,
        val icon: String,
        val gateway: String?,
        val state: PaymentMethodState,
        val alternativeIcon: String?
) {
    fun isAsWallet() = gateway == PaymentGateway.AS_WALLET.value

    fun isApplePay() = gateway == PaymentGateway.APPLEPAY.value

    fun isGPay() = gateway == PaymentGateway.GPAY.value

    /**
     * The method counts as selected only when StringChecks.hasText accepts its id.
     */
    fun isPaymentMethodSelected() = StringChecks.hasText(id)

    fun isPaymentMethodExpired() = state == PaymentMethodState.EXPIRED

    fun isPaymentMethodAboutToExpire() = state == PaymentMethodState.ABOUT_TO_EXPIRE

    /**
     * Both UNAVAILABLE and UNSUPPORTED states are reported as unavailable.
     */
    fun isPaymentMethodUnavailable() = state == PaymentMethodState.UNAVAILABLE || state == PaymentMethodState.UNSUPPORTED
}

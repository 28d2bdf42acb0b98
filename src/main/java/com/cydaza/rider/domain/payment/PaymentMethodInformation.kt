/*
 * Pairs the chosen payment method, if any, with whether the user can add one and how many they
 * have. The state checks delegate to PaymentMethodInfo and return false when no method is present.
 */
package com.cydaza.rider.domain.payment

import com.cydaza.rider.domain.utils.DontObfuscate


@DontObfuscate
data class PaymentMethodInformation(
        val paymentMethod: PaymentMethodInfo?,
        val userCanAddPaymentMethod: Boolean,
        val userPaymentMethodsCount: Int
) {
    fun isPaymentMethodSelected() = paymentMethod?.isPaymentMethodSelected() ?: false

    fun isPaymentMethodExpired() = paymentMethod?.isPaymentMethodExpired() ?: false

    fun isPaymentMethodUnavailable() = paymentMethod?.isPaymentMethodUnavailable() ?: false

    fun getUserHasPaymentMethods() = userPaymentMethodsCount != 0

    /**
     * Returns true with zero methods and false with two or more, whatever state the chosen method
     * is in. With exactly one method, a null method or a null id also counts; for example, count 1
     * with id "  " gives true.
     */
    fun getUserHasNoAvailablePaymentMethods(): Boolean {
        return if (getUserHasPaymentMethods()) {
            // A single payment method counts as unavailable when it has no usable id, is expired or unavailable
            (userPaymentMethodsCount == 1 && (paymentMethod?.id?.isBlank() != false || isPaymentMethodExpired() || isPaymentMethodUnavailable()))
        } else true
    }
}

package com.cydaza.rider.domain.payment.list

/**
 * The payment method the rider chose, kept in the signed-in user's graph for the screens that pay
 * with it.
 */
class PaymentMethodSelection(private val cache: MutableMap<String, Any>) {

    fun select(paymentMethod: PaymentMethod) {
        cache[KEY] = paymentMethod
    }

    fun selected(): PaymentMethod? = cache[KEY] as? PaymentMethod

    companion object {
        private const val KEY = "selected_payment_method"
    }
}

/*
 * Calls the payment-method and credit APIs and maps their responses into domain types. It provides
 * the journey payment methods, the method returned by a deletion, and the credit status.
 */
package com.cydaza.rider.domain.payment.list

import com.cydaza.rider.data.payment.PaymentMethodApiDefinition
import com.cydaza.rider.data.payment.credit.CreditApiDefinition
import com.cydaza.rider.domain.payment.credit.CreditStatus
import io.reactivex.Observable
import io.reactivex.Single
import paymentmethod.toPaymentMethod

/**
 * The rider's payment methods and credit, as the rider API holds them.
 */
class PaymentMethodsRepository(
    private val paymentMethodApi: PaymentMethodApiDefinition,
    private val creditApi: CreditApiDefinition
) {

    /**
     * Requests only the methods for the journey use case and maps each entry in response order. An
     * empty list from the API gives an empty list.
     */
    fun paymentMethods(): Observable<List<PaymentMethod>> =
        paymentMethodApi.getPaymentMethods(USE_CASE)
            .map { response -> response.data.paymentMethods.map { it.toPaymentMethod() } }

    /**
     * Emits the method as the deletion response returns it, not the argument passed in.
     */
    fun deletePaymentMethod(paymentMethod: PaymentMethod): Observable<PaymentMethod> =
        paymentMethodApi.deletePaymentMethod(paymentMethod.id)
            .map { it.data.paymentMethod.toPaymentMethod() }

    fun creditStatus(): Single<CreditStatus> =
        creditApi.getCreditStatus().map {
            // Copies the response fields into CreditStatus positionally. Reordering the
            // constructor parameters would silently swap values of the same type.
            CreditStatus(it.shouldDisplay, it.enabled, it.isZero, it.amountFormatted, it.walletId, it.currency)
        }

    companion object {
        /** The methods the rider can pay journeys with. */
        const val USE_CASE = "journey"
    }
}

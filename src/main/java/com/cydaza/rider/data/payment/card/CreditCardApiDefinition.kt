/*
 * Retrofit interface that registers a credit card and returns the created payment method wrapped
 * in a response.
 */
package com.cydaza.rider.data.payment.card


import ie.PaymentMethodResponse

import io.reactivex.Observable
import je.CreditCardRegisterRequest

import retrofit2.http.Body
import retrofit2.http.POST

import yb.ApiResponse

interface CreditCardApiDefinition {

    /**
     * Same path as AddPaymentApiDefinition.addPaymentMethod, but with a typed body.
     */
    @POST("/rider/api/v2/payment_methods/create")
    fun registerCreditCard(
            @Body creditCardRegisterRequestApiModel: CreditCardRegisterRequest
    ): Observable<ApiResponse<PaymentMethodResponse>>

}

package com.cydaza.rider.data.payment.card

import io.reactivex.Observable as q_2

import ie.PaymentMethodResponse

import je.CreditCardRegisterRequest

import retrofit2.http.Body
import retrofit2.http.POST

import yb.ApiResponse

interface CreditCardApiDefinition {

    /**
     * This is the same create endpoint as AddPaymentApiDefinition.addPaymentMethod, but with a
     * typed request body.
     */
    @POST("/rider/api/v2/payment_methods/create")
    fun registerCreditCard(
            @Body creditCardRegisterRequestApiModel: CreditCardRegisterRequest
    ): q_2<ApiResponse<PaymentMethodResponse>>

}

/*
 * Retrofit interface that adds a credit card at a payment_methods.json endpoint. Its response is
 * not wrapped in ApiResponse, unlike the rider endpoints.
 */
package com.cydaza.rider.data.payment.card


import io.reactivex.Observable
import je.CreditCardCreationRequest
import je.SpreedlyCreditCardResponse

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface SpreedlyApiDefinition {

    /**
     * The environment key is sent as a query parameter alongside the card body.
     */
    @POST("/v1/payment_methods.json")
    fun addCreditCard(
            @Query("environment_key") key: String,
            @Body creditCardCreationRequestApiModel: CreditCardCreationRequest): Observable<SpreedlyCreditCardResponse>
}

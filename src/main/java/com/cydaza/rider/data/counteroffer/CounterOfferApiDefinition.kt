/*
 * Retrofit interface that posts a counter-offer action for a journey and emits Unit on success.
 */
package com.cydaza.rider.data.counteroffer

import counteroffer.CounterOfferRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface CounterOfferApiDefinition {

    @POST("/rider/api/v1/journey/counter_offer")
    fun sendAction(@Body request: CounterOfferRequest): Single<Unit>
}

package com.cydaza.rider.data.payment.credit

import hb0.b_2
import hb0.z_2

import ke.CreditEnabledRequest
import ke.CreditStatus2

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface CreditApiDefinition {

    /**
     * Status is decoded directly, not wrapped in ApiResponse, and a PUT on the same path changes
     * it.
     */
    @GET("/rider/api/v1/credit")
    fun getCreditStatus(): z_2<CreditStatus2>

    @PUT("/rider/api/v1/credit")
    fun setCreditEnabled(@Body enabled: CreditEnabledRequest): b_2
}

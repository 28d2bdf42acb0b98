package com.cydaza.rider.data.payment.credit

import io.reactivex.Completable as b_2
import io.reactivex.Single as z_2

import ke.ClaimCreditCodeRequest
import ke.CreditEnabledRequest
import ke.CreditHistory
import ke.CreditStatus2

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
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

    /**
     * Claims a credit code; the answer is the credit with the code's amount added.
     */
    @POST("/rider/api/v1/credit/code")
    fun claimCreditCode(@Body request: ClaimCreditCodeRequest): z_2<CreditStatus2>

    /**
     * The rider's credit movements, newest first (the credit history screen reads them).
     */
    @GET("/rider/api/v1/credit/history")
    fun getCreditHistory(): z_2<CreditHistory>
}

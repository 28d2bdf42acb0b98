package com.cydaza.rider.data.payment.credit

import io.reactivex.Completable

import io.reactivex.Single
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
    fun getCreditStatus(): Single<CreditStatus2>

    @PUT("/rider/api/v1/credit")
    fun setCreditEnabled(@Body enabled: CreditEnabledRequest): Completable

    /**
     * Claims a credit code; the answer is the credit with the code's amount added.
     */
    @POST("/rider/api/v1/credit/code")
    fun claimCreditCode(@Body request: ClaimCreditCodeRequest): Single<CreditStatus2>

    /**
     * The rider's credit movements, newest first (the credit history screen reads them).
     */
    @GET("/rider/api/v1/credit/history")
    fun getCreditHistory(): Single<CreditHistory>
}

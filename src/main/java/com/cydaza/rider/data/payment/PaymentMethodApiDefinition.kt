/*
 * Retrofit interface for listing, deleting and paying with payment methods. Listing and deletion
 * return wrapped responses, and debt collection completes with no body.
 */
package com.cydaza.rider.data.payment

import io.reactivex.Completable

import ie.PaymentMethodList
import ie.PaymentMethodResponse

import io.reactivex.Observable
import le.PaymentDebtPost

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import yb.ApiResponse

interface PaymentMethodApiDefinition {

    /**
     * The parameter named gateWayId is sent as the use_case query value.
     */
    @GET("/rider/api/v2/payment_methods")
    fun getPaymentMethods(@Query("use_case") gateWayId: String): Observable<ApiResponse<PaymentMethodList>>

    /**
     * Deletion uses the v1 path, while listing uses v2.
     */
    @DELETE("/rider/api/v1/payment_methods/{id}")
    fun deletePaymentMethod(@Path("id") id: String): Observable<ApiResponse<PaymentMethodResponse>>

    @POST("/rider/api/v1/debt/collect")
    fun payCurrentDebt(@Body paymentDebtPost: PaymentDebtPost): Completable

}

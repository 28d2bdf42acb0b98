/*
 * Retrofit interface for adding a payment method through a gateway: it fetches a gateway web URL,
 * confirms a method, or creates one from a map of fields. The three calls return different Rx
 * types: a Single, a Completable, and an Observable of a wrapped response.
 */
package com.cydaza.rider.data.payment.direct

import io.reactivex.Completable
import io.reactivex.Observable

import ie.PaymentMethodResponse

import io.reactivex.Single
import me.AddPaymentRequest
import me.GatewayWebUrl

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

import yb.ApiResponse

interface AddPaymentApiDefinition {

    /**
     * anchor defaults to "action" only for Kotlin callers. gateway has no default, so a caller
     * that skips anchor must pass gateway by name.
     */
    @GET("/rider/api/v1/payment_methods/new")
    fun getGatewayWebUrl(@Query("mobile_anchor") anchor: String = "action", @Query("gateway_type") gateway: String):
            Single<GatewayWebUrl>

    @PUT("/rider/api/v1/payment_methods/confirm")
    fun confirmPaymentMethod(@Body request: AddPaymentRequest): Completable

    /**
     * Each map entry becomes one field of the request body, and the keys are not checked here.
     */
    @POST("/rider/api/v2/payment_methods/create")
    fun addPaymentMethod(@Body addPaymentMethod: Map<String, String>):
            Observable<ApiResponse<PaymentMethodResponse>>
}

package com.cydaza.rider.data.payment

import io.reactivex.Observable as q_2

import ie.PaymentMethodOptions

import retrofit2.http.GET
import retrofit2.http.Query

import yb.ApiResponse

interface PaymentMethodOptionsApiDefinition {

    /**
     * Both query values are required, and Retrofit appends them in declaration order.
     */
    @GET("/rider/api/v4/payment_method/options")
    fun getPaymentMethodOptions(
        @Query("product_id") productId: String,
        @Query("filter_type") filter: String
    ): q_2<ApiResponse<PaymentMethodOptions>>
}

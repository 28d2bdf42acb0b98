/*
 * Retrofit interface that fetches payment method options for one product, filtered by type. Both
 * values go in the query string, e.g. ?product_id=p&filter_type=f.
 */
package com.cydaza.rider.data.payment


import ie.PaymentMethodOptions

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

import yb.ApiResponse

interface PaymentMethodOptionsApiDefinition {

    @GET("/rider/api/v4/payment_method/options")
    fun getPaymentMethodOptions(
        @Query("product_id") productId: String,
        @Query("filter_type") filter: String
    ): Observable<ApiResponse<PaymentMethodOptions>>
}

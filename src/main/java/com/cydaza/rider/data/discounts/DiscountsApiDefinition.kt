/*
 * Retrofit interface for discounts: a POST claims a voucher and a GET lists the user's discounts,
 * wrapped in ApiResponse.
 */
package com.cydaza.rider.data.discounts

import yb.ApiResponse
import com.cydaza.rider.domain.discounts.Discount
import discounts.DiscountVoucher
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface DiscountsApiDefinition {

    @POST("/rider/api/v1/discounts")
    fun claimDiscount(@Body voucher: DiscountVoucher): Completable

    @GET("/rider/api/v1/discounts")
    fun getDiscounts(): Single<ApiResponse<List<Discount>>>
}

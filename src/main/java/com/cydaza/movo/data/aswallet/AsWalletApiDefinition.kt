/*
 * Retrofit declaration of the rider wallet endpoints: paged balance movements, recharge options,
 * confirming a recharge order and fetching an order's receipt, each emitting an Observable of
 * ApiResponse-wrapped payloads.
 */
package com.cydaza.movo.data.aswallet


import io.reactivex.Observable
import wallet.JourneyCreationPaymentInfo
import wallet.RechargeOptions
import wallet.WalletHistory
import wallet.WalletOrder
import wallet.WalletReceipt

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import yb.ApiResponse

internal interface AsWalletApiDefinition {

    /**
     * Paging goes as query parameters, for example page=2&items=20.
     */
    @GET("/rider/api/v1/wallet/movements")
    fun getBalanceHistory(
        @Query("page") page: Int,
        @Query("items") items: Int
    ): Observable<ApiResponse<WalletHistory>>

    @GET("/rider/api/v1/wallet/recharge_options")
    fun getRechargeOptions(): Observable<ApiResponse<RechargeOptions>>

    /**
     * The payment info travels as the request body, and the reply wraps the created WalletOrder.
     */
    @POST("/rider/api/v1/wallet/orders")
    fun confirmRecharge(
        @Body journeyCreationPaymentInfo: JourneyCreationPaymentInfo
    ): Observable<ApiResponse<WalletOrder>>

    /**
     * The order id fills the {id} path segment.
     */
    @GET("rider/api/v1/wallet/orders/{id}/receipt")
    fun getReceiptUrl(@Path("id") id: String): Observable<ApiResponse<WalletReceipt>>

}

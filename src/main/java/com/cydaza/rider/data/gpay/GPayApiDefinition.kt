/*
 * Retrofit interface for Google Pay: it reads availability and gateway configuration for a
 * location and payment method, and puts the device's ready-to-pay info.
 */
package com.cydaza.rider.data.gpay

import io.reactivex.Completable
import io.reactivex.Observable
import pd.GPayConfig
import com.cydaza.rider.domain.gpay.GPayGatewayConfig
import pd.GPayInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query
import yb.ApiResponse

interface GPayApiDefinition {
    /**
     * Every query value here is nullable, and Retrofit omits a null query value, so lat, lng or
     * payment_method may be missing from the request.
     */
    @GET("/rider/api/v2/payment_methods/availability_config")
    fun getGPayConfig(
        @Query("lat") lat: Double?,
        @Query("lng") lon: Double?,
        @Query("payment_method") paymentMethod: String?
    ): Observable<ApiResponse<GPayConfig>>

    /**
     * Unlike the availability call, all four values are non-null and always sent, and a product_id
     * is added.
     */
    @GET("/rider/api/v1/payment_methods/gateway_config")
    fun getGPayGatewayConfig(
        @Query("lat") lat: Double,
        @Query("lng") lon: Double,
        @Query("payment_method") paymentMethod: String,
        @Query("product_id") productId: String
    ): Observable<ApiResponse<GPayGatewayConfig>>

    @PUT("/rider/api/v1/devices/payment_methods/gpay")
    fun setDeviceGPayReadyToPay(@Body info: GPayInfo): Completable
}

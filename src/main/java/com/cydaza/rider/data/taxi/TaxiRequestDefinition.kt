/*
 * Retrofit call listing vehicles available around a point for one product, sent as "loc" and
 * "product_id" query parameters and wrapped in ApiResponse.
 */
package com.cydaza.rider.data.taxi

import io.reactivex.Observable
import yb.ApiResponse
import location.GeoPoint
import retrofit2.http.GET
import retrofit2.http.Query
import vehicles.SurroundingVehicle

interface TaxiRequestDefinition {

    @GET("rider/api/v2/taxis/available")
    fun getSurroundingVehicles(
        @Query("loc") location: GeoPoint,
        @Query("product_id") productId: String
    ): Observable<ApiResponse<List<SurroundingVehicle>>>
}

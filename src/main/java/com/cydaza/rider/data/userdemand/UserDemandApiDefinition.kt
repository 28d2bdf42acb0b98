/*
 * Retrofit call estimating demand at a point for a start time, sent as "loc" and "start_at" query
 * parameters and wrapped in ApiResponse.
 */
package com.cydaza.rider.data.userdemand

import com.cydaza.rider.domain.estimate.Estimation
import io.reactivex.Observable
import yb.ApiResponse
import location.GeoPoint
import retrofit2.http.GET
import retrofit2.http.Query

interface UserDemandApiDefinition {
    @GET("/rider/api/v1/estimated_demand")
    fun getEstimation(
        @Query("loc") point: GeoPoint,
        @Query("start_at") time: String
    ): Observable<ApiResponse<Estimation>>
}

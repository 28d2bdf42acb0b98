/*
 * Retrofit interface that looks up place data for a BannerLocation sent as the loc query value,
 * wrapped in ApiResponse.
 */
package com.cydaza.rider.data.here

import io.reactivex.Observable
import location.BannerLocation
import rd.HereResult
import retrofit2.http.GET
import retrofit2.http.Query
import yb.ApiResponse

interface HereApiDefinition {
    @GET("/rider/api/places/location")
    fun getHere(@Query("loc") location: BannerLocation): Observable<ApiResponse<HereResult>>
}

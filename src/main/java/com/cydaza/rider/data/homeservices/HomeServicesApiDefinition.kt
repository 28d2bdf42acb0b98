/*
 * Retrofit interface that lists the home services for a location sent as the loc query value, as a
 * wrapped list.
 */
package com.cydaza.rider.data.homeservices

import io.reactivex.Observable
import location.BannerLocation
import retrofit2.http.GET
import retrofit2.http.Query
import com.cydaza.rider.domain.homeservices.HomeService
import yb.ApiResponse

/**
 * Api definitions used by Home Services module
 */
interface HomeServicesApiDefinition {
    @GET("/rider/api/home/services")
    fun getHomeServices(@Query("loc") location: BannerLocation): Observable<ApiResponse<List<HomeService>>>
}

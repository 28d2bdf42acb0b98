package com.cydaza.rider.data.homeservices

import location.BannerLocation
import io.reactivex.Observable as q_2
import retrofit2.http.GET
import retrofit2.http.Query
import com.cydaza.rider.domain.homeservices.HomeService
import yb.ApiResponse

/**
 * Api definitions used by Home Services module
 */
interface HomeServicesApiDefinition {
    /**
     * loc uses Retrofit's string conversion of BannerLocation, by default toString().
     */
    @GET("/rider/api/home/services")
    fun getHomeServices(@Query("loc") location: BannerLocation): q_2<ApiResponse<List<HomeService>>>
}

/*
 * Retrofit interface that loads the banners for a BannerLocation, which is sent as the loc query
 * value.
 */
package com.cydaza.rider.data.configuration.banners

import yb.ApiResponse
import banner.Banner
import io.reactivex.Single
import location.BannerLocation
import retrofit2.http.GET
import retrofit2.http.Query

interface BannerApiDefinition {
    @GET("/rider/api/v1/configuration/banners")
    fun getBanners(@Query("loc") location: BannerLocation): Single<ApiResponse<List<Banner>>>
}

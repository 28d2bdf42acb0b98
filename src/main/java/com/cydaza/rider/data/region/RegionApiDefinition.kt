/*
 * Retrofit endpoint that looks up the region for a given location.
 */
package com.cydaza.rider.data.region

import io.reactivex.Observable
import location.BannerLocation
import retrofit2.http.GET
import retrofit2.http.Query
import routingapi.RegionApiModel

interface RegionApiDefinition {
    /**
     * With no leading slash, this path is resolved relative to the base URL's path.
     */
    @GET("api/region")
    fun getRegion(@Query("loc") location: BannerLocation): Observable<RegionApiModel>
}

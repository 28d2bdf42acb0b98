/*
 * Retrofit declaration that loads asset sharing geofence regions for a provider.
 */
package com.cydaza.movo.data.regions


import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

import regions.AssetRegions

internal interface AssetSharingRegionsApiDefinition {

    /**
     * The response is AssetRegions directly, not wrapped in ApiResponse.
     */
    @GET("/rider/api/v1/asset_sharing/geofences")
    fun getAssetRegions(@Query(value = "provider") provider: String): Observable<AssetRegions>

}

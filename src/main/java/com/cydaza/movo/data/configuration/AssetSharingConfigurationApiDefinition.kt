/*
 * Retrofit declaration that fetches asset sharing configuration for a coordinate.
 */
package com.cydaza.movo.data.configuration


import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

import configuration.AssetSharingConfigurationData

import yb.ApiResponse

internal interface AssetSharingConfigurationApiDefinition {

    /**
     * Sent as lat and lon query parameters; the payload maps String keys to configuration data.
     */
    @GET("/rider/api/v1/asset_sharing/configurations")
    fun getAssetSharingConfiguration(
        @Query(value = "lat") lat: Double,
        @Query(value = "lon") lon: Double
    ): Observable<ApiResponse<Map<String, AssetSharingConfigurationData>>>

}

package com.cydaza.movo.data.asset


import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

import yb.ApiResponse

internal interface GetAssetsApiDefinition {

    /**
     * The shared assets around the given coordinates, by asset type.
     */
    @GET("/rider/api/v1/asset_sharing/assets")
    fun getSurroundingAssets(
        @Query(value = "lat") lat: Double,
        @Query(value = "lon") lon: Double
    ): Observable<ApiResponse<SurroundingAssetsApiModel>>

}

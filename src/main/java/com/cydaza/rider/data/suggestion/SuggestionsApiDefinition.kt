/*
 * Retrofit endpoints for place autocomplete by text query and for place predictions from location
 * alone.
 */
package com.cydaza.rider.data.suggestion

import io.reactivex.Observable
import yb.ApiResponse
import location.BannerLocation
import placesapi.PlacesResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface SuggestionsApiDefinition {
    /**
     * Both query and location are sent as query parameters; the location is converted to a string
     * by Retrofit.
     */
    @GET("/rider/api/places/autocomplete")
    fun getSuggestions(
        @Query("q") query: String,
        @Query("loc") location: BannerLocation
    ): Observable<ApiResponse<PlacesResponse>>

    /**
     * Uses the v2 path, unlike autocomplete, and needs no query text.
     */
    @GET("/rider/api/v2/places/predict")
    fun getPredictions(
        @Query("loc") location: BannerLocation,
    ): Observable<ApiResponse<PlacesResponse>>
}

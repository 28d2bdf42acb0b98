package com.cydaza.rider.data.location

import io.reactivex.Completable as b_2
import io.reactivex.Observable as q_2
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import zd.UserLocation

interface LocationsApiDefinition {
    /**
     * These paths lack a leading slash, so all of them resolve relative to the base URL path.
     */
    @GET("rider/api/places/location/by-coordinates")
    fun getLocationByCoordinate(@Query("lat") latitude: Double, @Query("lng") longitude: Double): q_2<UserLocation>

    @GET("rider/api/places/location/{suggestionId}")
    fun getLocationForSuggestion(@Path("suggestionId") suggestionId: String) : q_2<UserLocation>

    @GET("rider/api/v1/user/locations")
    fun getUserLocations(): q_2<List<UserLocation>>

    /**
     * Unlike update, delete returns the affected UserLocation.
     */
    @DELETE("rider/api/v1/user/locations/{id}")
    fun deleteUserLocation(@Path("id") locationId: String) : q_2<UserLocation>

    /**
     * PATCH sends the whole UserLocation as the body, with the id taken from the path.
     */
    @PATCH("rider/api/v1/user/locations/{id}")
    fun updateUserLocation(@Path("id") locationId: String, @Body location: UserLocation): b_2

    @POST("rider/api/v1/user/locations")
    fun addUserLocation(@Body location: UserLocation): q_2<UserLocation>
}

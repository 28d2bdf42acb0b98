/*
 * Retrofit interface for places: it resolves a location from coordinates or a suggestion id, and
 * lists, adds, updates and deletes the rider's saved locations. The saved-location calls share one
 * collection path, with the item id appended for update and delete.
 */
package com.cydaza.rider.data.location

import io.reactivex.Completable
import io.reactivex.Observable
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
     * The paths here have no leading slash, so Retrofit resolves them against the path of the base
     * URL.
     */
    @GET("rider/api/places/location/by-coordinates")
    fun getLocationByCoordinate(@Query("lat") latitude: Double, @Query("lng") longitude: Double): Observable<UserLocation>

    @GET("rider/api/places/location/{suggestionId}")
    fun getLocationForSuggestion(@Path("suggestionId") suggestionId: String) : Observable<UserLocation>

    @GET("rider/api/v1/user/locations")
    fun getUserLocations(): Observable<List<UserLocation>>

    /**
     * Delete emits a UserLocation, while update only signals completion.
     */
    @DELETE("rider/api/v1/user/locations/{id}")
    fun deleteUserLocation(@Path("id") locationId: String) : Observable<UserLocation>

    @PATCH("rider/api/v1/user/locations/{id}")
    fun updateUserLocation(@Path("id") locationId: String, @Body location: UserLocation): Completable

    @POST("rider/api/v1/user/locations")
    fun addUserLocation(@Body location: UserLocation): Observable<UserLocation>
}

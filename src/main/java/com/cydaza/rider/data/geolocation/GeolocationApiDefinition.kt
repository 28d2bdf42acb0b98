/*
 * Retrofit interface for location events: one call fetches the whitelisted events, and the other
 * posts a single GeolocationEvent and reports only completion.
 */
package com.cydaza.rider.data.geolocation

import io.reactivex.Completable
import io.reactivex.Observable
import nd.GeolocationEvent
import nd.WhitelistedEvents
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface GeolocationApiDefinition {

    @GET("/rider/api/v1/location/events")
    fun getWhitelistedEvents(): Observable<WhitelistedEvents>

    @POST("/rider/api/v1/location/event")
    fun sendEvent(@Body event: GeolocationEvent): Completable
}

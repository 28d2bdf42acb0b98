package com.cydaza.rider.data.geolocation

import io.reactivex.Completable as b_2
import io.reactivex.Observable as q_2
import nd.GeolocationEvent
import nd.WhitelistedEvents
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface GeolocationApiDefinition {

    /**
     * Plural path for the list, singular for posting one event.
     */
    @GET("/rider/api/v1/location/events")
    fun getWhitelistedEvents(): q_2<WhitelistedEvents>

    @POST("/rider/api/v1/location/event")
    fun sendEvent(@Body event: GeolocationEvent): b_2
}

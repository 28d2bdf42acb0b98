/*
 * Declares Retrofit reads of journey state: one lists the active journeys, the other fetches a
 * single asset sharing journey by id, each emitting one value as a Single.
 */
package com.cydaza.assetsharing.data.state

import io.reactivex.Single
import journey.JourneyDetails
import journeys.ActiveJourneys
import retrofit2.http.GET
import retrofit2.http.Path

interface ASStateApiDefinition {
    @GET("/rider-cp/api/v2/journeys/")
    fun getActiveJourneys(): Single<ActiveJourneys>

    @GET("/rider-cp/api/v2/asset_sharing/journeys/{journeyId}")
    fun fetchJourney(@Path("journeyId") journeyId: String): Single<JourneyDetails>
}

/*
 * Retrofit interface that posts one analytics event and completes without reading a response body.
 */
package com.cydaza.rider.data.cabifyanalytics

import analytics.AnalyticsEvent
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface CydazaAnalyticsApiDefinition {
    @POST("/rider/api/v1/analytics")
    fun sendEvent(@Body analyticsEvent: AnalyticsEvent): Completable
}

/*
 * Retrofit interface that posts app metrics in the request body, so callers learn only whether the
 * call succeeded or failed.
 */
package com.cydaza.rider.data.metrics

import ee.MetricsRequest


import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface MetricsApiDefinition {

    @POST("/rider/api/app_metrics")
    fun sendMetrics(@Body request: MetricsRequest): Completable
}

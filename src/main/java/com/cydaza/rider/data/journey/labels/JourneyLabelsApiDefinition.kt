/*
 * Retrofit interface whose only call takes its full request URL from the caller instead of a fixed
 * path.
 */
package com.cydaza.rider.data.journey.labels

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Url
import com.cydaza.rider.domain.estimate.JourneyLabel
import yb.ApiResponse

interface JourneyLabelsApiDefinition {

    @GET
    fun searchLabels(@Url url: String): Observable<ApiResponse<JourneyLabel>>
}

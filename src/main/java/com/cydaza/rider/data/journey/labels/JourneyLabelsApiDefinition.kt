package com.cydaza.rider.data.journey.labels

import io.reactivex.Observable as q_2
import retrofit2.http.GET
import retrofit2.http.Url
import com.cydaza.rider.domain.estimate.JourneyLabel
import yb.ApiResponse

interface JourneyLabelsApiDefinition {

    @GET
    fun searchLabels(@Url url: String): q_2<ApiResponse<JourneyLabel>>
}

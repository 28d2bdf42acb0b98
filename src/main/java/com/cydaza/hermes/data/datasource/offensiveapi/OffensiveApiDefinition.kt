package com.cydaza.hermes.data.datasource.offensiveapi

import model.AirlineLoyaltyEvent
import model.SafetyModule
import model.TextAnalysisRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Leading slashes make these paths resolve from the host root, ignoring any base URL path.
 */
interface OffensiveApiDefinition {

    @POST("/snowflake/analyze")
    fun analyzeText(@Body textToAnalyze: TextAnalysisRequest): Call<AirlineLoyaltyEvent>

    @POST("/snowflake/report")
    fun reportChat(@Body reportChat: SafetyModule): Call<Void>

}

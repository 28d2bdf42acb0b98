/*
 * Retrofit endpoints: one POST sends text for analysis and returns a TextAnalysis, the other posts
 * a chat report with no response body.
 */
package com.cydaza.hermes.data.datasource.offensiveapi

import model.ChatReport
import model.TextAnalysis
import model.TextAnalysisRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface OffensiveApiDefinition {

    @POST("/snowflake/analyze")
    fun analyzeText(@Body textToAnalyze: TextAnalysisRequest): Call<TextAnalysis>

    @POST("/snowflake/report")
    fun reportChat(@Body reportChat: ChatReport): Call<Void>

}

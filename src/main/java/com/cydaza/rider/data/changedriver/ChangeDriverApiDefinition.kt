/*
 * Retrofit interface that asks the server to change the driver of a journey.
 */
package com.cydaza.rider.data.changedriver

import io.reactivex.Completable
import retrofit2.http.POST
import retrofit2.http.Path

interface ChangeDriverApiDefinition {

    @POST("/rider/api/v1/journeys/{journeyId}/actions/change_driver")
    fun changeDriver(@Path("journeyId") journeyId: String): Completable
}

/*
 * Declares a Retrofit GET that puts the meeting point ID into the URL path and emits the wrapped
 * instructions response once as a Single.
 */
package com.cydaza.rider.hubs.data

import be.MeetingPointInstructions
import io.reactivex.Single
import yb.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface MeetingPointApiDefinition {

    @GET("/rider/api/v2/hubs/meeting_points/{meeting_point_id}")
    fun getMeetingPointInstructions(
        @Path("meeting_point_id") meetingPointId: String
    ): Single<ApiResponse<MeetingPointInstructions>>
}

/*
 * Retrofit interface that fetches instructions for one meeting point as a single wrapped response.
 */
package com.cydaza.rider.data.meetingpoint

import be.MeetingPointInstructions


import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

import yb.ApiResponse

interface MeetingPointApiDefinition {

    /**
     * The id fills the path segment and is URL-encoded by Retrofit by default.
     */
    @GET("/rider/api/v2/hubs/meeting_points/{meeting_point_id}")
    fun getMeetingPointInstructions(@Path("meeting_point_id") meetingPointId: String) :
        Single<ApiResponse<MeetingPointInstructions>>
}

package com.cydaza.rider.data.workprofile

import com.cydaza.rider.domain.user.WorkProfile
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import yb.ApiResponse

/**
 * The rider's work profile: read, created and changed; each answer carries the profile the server holds.
 */
interface WorkProfileApiDefinition {

    @GET("/rider/api/user/work_profile")
    fun getWorkProfile(): Observable<ApiResponse<WorkProfile>>

    @POST("/rider/api/user/work_profile")
    fun createWorkProfile(@Body workProfile: WorkProfileApiModel): Observable<ApiResponse<WorkProfile>>

    @PUT("/rider/api/user/work_profile")
    fun updateWorkProfile(@Body workProfile: WorkProfileApiModel): Observable<ApiResponse<WorkProfile>>
}

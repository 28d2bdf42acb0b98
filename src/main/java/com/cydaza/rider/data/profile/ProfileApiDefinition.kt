package com.cydaza.rider.data.profile

import io.reactivex.Observable as q_2

import retrofit2.http.GET

import te.UserProfile

import yb.ApiResponse

interface ProfileApiDefinition {

    /**
     * With no leading slash, Retrofit resolves this against the base URL's path.
     */
    @GET("rider/api/user/profile")
    fun getUserProfile(): q_2<ApiResponse<UserProfile>>
}

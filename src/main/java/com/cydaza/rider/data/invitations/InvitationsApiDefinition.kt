/*
 * Retrofit interface that fetches the invitation list with no parameters, wrapped in ApiResponse.
 */
package com.cydaza.rider.data.invitations

import io.reactivex.Observable
import retrofit2.http.GET
import td.Invitations
import yb.ApiResponse

interface InvitationsApiDefinition {
    @GET("/rider/api/invitations/list")
    fun getInvitations(): Observable<ApiResponse<Invitations>>
}

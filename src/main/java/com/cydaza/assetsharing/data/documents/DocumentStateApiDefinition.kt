/*
 * Declares a Retrofit GET that fetches document state for the profile key given as a query
 * parameter, wrapped in ApiResponse and emitted as an Observable.
 */
package com.cydaza.assetsharing.data.documents

import documents.DocumentState
import io.reactivex.Observable
import yb.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface DocumentStateApiDefinition {
    @GET("/rider/api/v2/users/documents/state")
    fun fetchState(@Query("profile") key: String): Observable<ApiResponse<DocumentState>>
}

/*
 * Declares the Retrofit call that posts a rider's location, completing without a response body.
 */
package com.cydaza.rider.data.location

import io.reactivex.Completable
import locationmodel.ShareLocationRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface ShareLocationApiDefinition {

    @POST("/rider/api/riders/location")
    fun shareLocation(@Body request: ShareLocationRequest): Completable

}

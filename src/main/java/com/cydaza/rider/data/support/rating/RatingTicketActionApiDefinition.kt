/*
 * Retrofit endpoint that posts a rating ticket action request and emits the response.
 */
package com.cydaza.rider.data.support.rating

import io.reactivex.Observable
import ratingapi.RatingTicketActionRequest
import ratingapi.RatingTicketActionResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface RatingTicketActionApiDefinition {
    /**
     * Despite the get prefix, this is a POST with a request body.
     */
    @POST("/support/api/ratings/actions")
    fun getRatingTicketAction(@Body request: RatingTicketActionRequest): Observable<RatingTicketActionResponse>
}

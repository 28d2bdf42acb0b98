/*
 * Retrofit interface that places a bid by PUTting an AuctionBidRequest to the auction of the given
 * journey.
 */
package com.cydaza.rider.data.auction

import auction.AuctionBidRequest
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface AuctionApiDefinition {
    @PUT("/rider/api/v2/journeys/{journeyId}/auction")
    fun bid(
        @Path("journeyId") journeyId: String,
        @Body request: AuctionBidRequest
    ): Completable
}

/*
 * Retrofit interface for the loyalty program, using Single for reads that return a model and
 * Completable for claims that return no payload.
 */
package com.cydaza.rider.data.loyalty

import ae.AllianceDetail
import ae.Alliances
import com.cydaza.rider.domain.loyalty.model.LoyaltyDetails
import ae.LoyaltyDiscount
import com.cydaza.rider.domain.loyalty.model.LoyaltyStatus
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface LoyaltyApiDefinition {

    /**
     * GET reads the discount and PUT on the same path claims it, with no body.
     */
    @GET("/rider/api/v1/program/discount")
    fun getLoyaltyDiscount(): Single<LoyaltyDiscount>

    @PUT("/rider/api/v1/program/discount")
    fun claimLoyaltyDiscount(): Completable

    @GET("/rider/api/v3/program/details")
    fun getLoyaltyDetails(): Single<LoyaltyDetails>

    /**
     * Partner and alliance detail both take a slug and return AllianceDetail, but under different
     * paths.
     */
    @GET("/rider/api/v1/program/partner/{partnerSlug}")
    fun getLoyaltyPartnerDetail(@Path("partnerSlug") partnerSlug: String): Single<AllianceDetail>

    @POST("/rider/api/v1/program/partner/{partnerSlug}/claim")
    fun claimPartnerCode(@Path("partnerSlug") partnerSlug: String): Completable

    @GET("/rider/api/v1/program/alliances")
    fun getAlliances(): Single<Alliances>

    @GET("/rider/api/v1/program/alliance/{partnerSlug}")
    fun getAllianceDetail(@Path("partnerSlug") partnerSlug: String): Single<AllianceDetail>

    /**
     * Status and details use v3 routes while the other calls here use v1.
     */
    @GET("/rider/api/v3/program")
    fun getLoyaltyStatus(): Single<LoyaltyStatus>
}

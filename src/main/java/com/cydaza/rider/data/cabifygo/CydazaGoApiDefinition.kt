/*
 * A Retrofit interface for the subscription programme: one call reads the offer, and another posts
 * a join request with a product and a purchase token. Each call gives a Single with one
 * ApiResponse. Gson maps the snake_case JSON names through @SerializedName.
 */
package com.cydaza.rider.data.cabifygo

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import yb.ApiResponse

/** The subscription programme at the rider API: its offer, and joining it with a paid purchase. */
interface CydazaGoApiDefinition {
    /**
     * Takes no parameters; the server decides which offer is returned.
     */
    @GET("/rider/api/v1/go/offer")
    fun getOffer(): Single<ApiResponse<CydazaGoOffer>>

    /**
     * The request body is sent as JSON with the fields product_id and purchase_token.
     */
    @POST("/rider/api/v1/go/subscription")
    fun join(@Body request: CydazaGoJoinRequest): Single<ApiResponse<CydazaGoMembership>>
}

/**
 * The offer as the server describes it. price is kept as text, exactly as received.
 */
data class CydazaGoOffer(
    @SerializedName("product_id") val productId: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("price") val price: String,
    @SerializedName("benefits") val benefits: List<String>
)

/**
 * Pairs the product being joined with the token of its purchase.
 */
data class CydazaGoJoinRequest(
    @SerializedName("product_id") val productId: String,
    @SerializedName("purchase_token") val purchaseToken: String
)

/**
 * The server's answer to join: the product and its active flag.
 */
data class CydazaGoMembership(
    @SerializedName("product_id") val productId: String,
    @SerializedName("active") val active: Boolean
)

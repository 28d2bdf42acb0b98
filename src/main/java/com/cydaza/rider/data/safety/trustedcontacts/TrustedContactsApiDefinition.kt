package com.cydaza.rider.data.safety.trustedcontacts

import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The signed-in rider's trusted contacts, whom the safety kit can alert. */
interface TrustedContactsApiDefinition {

    @GET("/rider/v1/safety/trusted_contacts")
    fun getTrustedContacts(): Single<List<TrustedContactApiModel>>

    @POST("/rider/v1/safety/trusted_contacts")
    fun addTrustedContact(@Body contact: TrustedContactApiModel): Single<TrustedContactApiModel>

    @DELETE("/rider/v1/safety/trusted_contacts/{id}")
    fun deleteTrustedContact(@Path("id") id: String): Completable
}

/** A trusted contact: its name and mobile number (the id is the server's). */
data class TrustedContactApiModel(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String,
    @SerializedName("mobile_country_code") val mobileCountryCode: String,
    @SerializedName("mobile_number") val mobileNumber: String
)

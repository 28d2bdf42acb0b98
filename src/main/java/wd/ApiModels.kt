package wd

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

/** The body of a journey's creation: the product chosen, its stops, how the rider pays and the contact. */
@DontObfuscate
data class JourneyCreation(
    @SerializedName("product_id") val productId: String,
    @SerializedName("stops") val stops: List<JourneyStop>,
    @SerializedName("payment_method_id") val paymentMethodId: String?,
    @SerializedName("contact") val contact: JourneyContact?
)

/** Who the driver contacts about the journey. */
@DontObfuscate
data class JourneyContact(
    @SerializedName("name") val name: String,
    @SerializedName("phone_number") val phoneNumber: String
)

/** A stop of a journey as the rider API takes and sends it ("pick_up", "drop_off"). */
@DontObfuscate
data class JourneyStop(
    @SerializedName("name") val name: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("type") val type: String
)

package gd

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName
import wd.JourneyStop

/** The products the rider API offers between the stops asked for, with their price and arrival. */
@DontObfuscate
data class JourneyEstimate(@SerializedName("products") val products: List<EstimatedProductApiModel>)

/** One product of an estimate. */
@DontObfuscate
data class EstimatedProductApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String?,
    @SerializedName("price_formatted") val priceFormatted: String?,
    @SerializedName("eta_seconds") val etaInSeconds: Long,
    @SerializedName("popup") val popup: PopupDisplayApiModel? = null
)

/** What a product asks the rider before it is chosen. */
@DontObfuscate
data class PopupDisplayApiModel(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("disclaimer") val disclaimer: String?,
    @SerializedName("photo_url") val photoUrl: String?,
    @SerializedName("action_text") val actionText: String?
)

/** What an estimate is asked for: the journey's stops, pick-up first. */
@DontObfuscate
data class JourneyEstimationRequestApiModel(@SerializedName("stops") val stops: List<JourneyStop>)

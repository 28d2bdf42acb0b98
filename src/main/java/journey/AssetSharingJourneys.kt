package journey

import com.cydaza.movo.data.asset.AssetApiModel
import com.google.gson.annotations.SerializedName

/**
 * The asset-sharing journey a reservation opened: its id and the reserved asset.
 */
data class BookedJourney(
    @SerializedName("journey_id") val journeyId: String,
    @SerializedName("asset_id") val assetId: String
)

/**
 * An asset-sharing journey and the state it is in (reserved, started, finished), with the asset it
 * is on (its type and provider, as the assets around a place carry them).
 */
data class JourneyDetails(
    @SerializedName("id") val id: String,
    @SerializedName("asset_id") val assetId: String,
    @SerializedName("state") val state: String,
    @SerializedName("asset") val asset: AssetApiModel? = null
)

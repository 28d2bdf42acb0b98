package ud

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName
import java.util.Date
import wd.JourneyStop

/** A journey the rider API created (or already had under the id asked for). */
@DontObfuscate
data class JourneyResponse(
    @SerializedName("id") val id: String,
    @SerializedName("stops") val stops: List<JourneyStop>,
    @SerializedName("rider_name") val riderName: String?,
    @SerializedName("start_type") val startType: String?,
    @SerializedName("start_at") val startAt: Date,
    @SerializedName("region_id") val regionId: String?,
    @SerializedName("product") val product: String?
)

package g.j.f.b.i

import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

/** A place as the asset-sharing API sends it. */
@DontObfuscate
data class LocationApiModel(
    @SerializedName("lat") val lat: Double,
    @SerializedName("lon") val lon: Double
) {
    fun toPoint(): Point = Point(lat, lon, 0f)
}

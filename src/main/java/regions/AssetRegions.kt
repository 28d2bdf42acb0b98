package regions

import com.cydaza.movo.domain.regions.MovoArea
import com.cydaza.movo.domain.regions.MovoPoint
import com.cydaza.movo.domain.regions.MovoRegion
import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

/**
 * A provider's asset-sharing geofences as the regions API answers them: each region's centre and
 * its areas, the first the outer polygon, the others excluded from it.
 */
@DontObfuscate
data class AssetRegions(@SerializedName("regions") val regions: List<RegionApiModel>) {
    fun toDomain(): List<MovoRegion> = regions.map { it.toDomain() }
}

@DontObfuscate
data class RegionApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("center") val center: PointApiModel,
    @SerializedName("areas") val areas: List<AreaApiModel>
) {
    fun toDomain() = MovoRegion(id, center.toDomain(), areas.map { area ->
        MovoArea(area.exclude, area.polygon.map { it.toDomain() })
    })
}

@DontObfuscate
data class AreaApiModel(
    @SerializedName("exclude") val exclude: Boolean,
    @SerializedName("polygon") val polygon: List<PointApiModel>
)

@DontObfuscate
data class PointApiModel(@SerializedName("lat") val lat: Double, @SerializedName("lon") val lon: Double) {
    fun toDomain() = MovoPoint(lat, lon)
}

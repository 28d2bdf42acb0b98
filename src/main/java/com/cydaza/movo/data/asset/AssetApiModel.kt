package com.cydaza.movo.data.asset

import com.cydaza.movo.domain.asset.Asset
import com.cydaza.movo.domain.configuration.AssetProvider
import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName
import g.j.f.b.i.LocationApiModel
import x6.AssetType

/**
 * Gson fills each property from the JSON key named in its SerializedName, so renaming a Kotlin
 * property does not change which key is read.
 */
@DontObfuscate
data class AssetApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: String,
    @SerializedName("provider") val provider: String?,
    @SerializedName("number_of_helmets") val numberHelmets: Int?,
    @SerializedName("range") val range: Double,
    @SerializedName("battery_level") val batteryLevel: Float,
    @SerializedName("autonomy") val autonomy: Float?,
    @SerializedName("loc") val loc: LocationApiModel,
    @SerializedName("outside_of_operating_area") val outsideOfOperationArea: Boolean
) {

    /**
     * The caller supplies distance, as AssetStateApiModel does. A missing helmet count becomes 0,
     * and the last Asset argument is always null. If AssetType.from returns null for the type
     * string, the !! throws.
     */
    fun toDomain(distance: Int? = null): Asset =
        Asset(
            id,
            name,
            AssetType.from(type)!!,
            AssetProvider.fromName(provider),
            numberHelmets ?: 0,
            range,
            batteryLevel,
            autonomy,
            loc.toPoint(),
            distance,
            outsideOfOperationArea,
            null
        )
}

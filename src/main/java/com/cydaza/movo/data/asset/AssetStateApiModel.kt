/*
 * Pairs one asset with its distance, which may be null, and hands that distance to the asset's own
 * domain conversion.
 */
package com.cydaza.movo.data.asset

import com.cydaza.movo.domain.asset.Asset
import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

@DontObfuscate
data class AssetStateApiModel(
    @SerializedName("asset") val asset: AssetApiModel,
    @SerializedName("distance") val distance: Int?
) {

    fun toDomain(): Asset = asset.toDomain(distance)
}

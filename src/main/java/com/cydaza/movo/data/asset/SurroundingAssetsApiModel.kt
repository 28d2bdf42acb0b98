package com.cydaza.movo.data.asset

import com.cydaza.movo.domain.asset.AssetsSurroundingPoint
import com.cydaza.movo.domain.asset.AvailableAssets
import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

@DontObfuscate
data class SurroundingAssetsApiModel(
    @SerializedName("results_by_asset_type") val results: AssetResultsByAssetTypeApiModel,
    @SerializedName("metadata") val metadata: AssetSearchMetadataApiModel
) {

    // Missing asset type lists map to empty lists
    fun toDomain(): AvailableAssets =
        AvailableAssets(
            mopeds = results.mopeds?.map(AssetStateApiModel::toDomain) ?: emptyList(),
            scooters = results.scooters?.map(AssetStateApiModel::toDomain) ?: emptyList(),
            cars = results.cars?.map(AssetStateApiModel::toDomain) ?: emptyList(),
            requestedPoint = AssetsSurroundingPoint(
                point = metadata.origin.toPoint(),
                radius = metadata.radius
            )
        )
}

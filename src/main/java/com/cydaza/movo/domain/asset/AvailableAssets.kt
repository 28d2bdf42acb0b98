/*
 * Holds assets grouped by kind, together with the point they were requested around, and turns them
 * into UI models keyed by AssetType. Each asset is matched against its provider's configuration.
 */
package com.cydaza.movo.domain.asset

import com.cydaza.movo.domain.configuration.AssetProvider
import com.cydaza.movo.domain.configuration.AssetSharingConfiguration
import com.cydaza.movo.domain.configuration.SupportedAsset
import com.cydaza.rider.domain.utils.DontObfuscate

import assets.AssetType
import assets.AssetUiModel

@DontObfuscate
data class AvailableAssets(
        val mopeds: List<Asset>,
        val scooters: List<Asset>,
        val cars: List<Asset>,
        val requestedPoint: AssetsSurroundingPoint
) {
    /**
     * Drops an asset when its provider is Unknown, when the configuration has no entry for the
     * provider, or when that entry lacks the asset's raw type.
     */
    private fun List<Asset>.toUI(
        configuration: AssetSharingConfiguration
    ): List<AssetUiModel> =
        this.mapNotNull { asset ->
            val assetType: SupportedAsset? = configuration
                .takeIf { asset.provider !is AssetProvider.Unknown }
                ?.getConfigurationByProvider(asset.provider)
                ?.getAssetType(asset.type.rawValue)

            assetType?.let { type -> AssetUiModel(asset, type) }
        }

    /**
     * Always returns three keys, MOPED, SCOOTER and CAR, even when a list ends up empty.
     */
    fun getAssetsByType(
        configuration: AssetSharingConfiguration
    ): Map<AssetType, List<AssetUiModel>> = mapOf(
        AssetType.MOPED to mopeds.toUI(configuration),
        AssetType.SCOOTER to scooters.toUI(configuration),
        AssetType.CAR to cars.toUI(configuration)
    )
}

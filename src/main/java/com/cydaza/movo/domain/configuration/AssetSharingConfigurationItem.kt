/*
 * Holds one provider's asset-sharing settings and looks up its supported assets by string key.
 */
package com.cydaza.movo.domain.configuration

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class AssetSharingConfigurationItem(
        val provider: AssetProvider,
        val supportedAssets: Map<String, SupportedAsset>,
        val walkingDistanceThreshold: Int
) {
    fun getAssetType(type: String): SupportedAsset? {
        // A key that is not in the map yields null rather than throwing.
        return supportedAssets[type]
    }
}

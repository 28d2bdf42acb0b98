package com.cydaza.movo.domain.configuration

import com.cydaza.rider.domain.utils.DontObfuscate
import storage.Keyed

/**
 * Asset and Sharing configuration model
 *
 * @property surroundingAssetsPollingInterval Interval until next surrounding assets refresh
 * @property configurations List of configurations of asset categories/providers supports
 */
@DontObfuscate
data class AssetSharingConfiguration(
    val surroundingAssetsPollingInterval: Int,
    val configurations: List<AssetSharingConfigurationItem>,
) : Keyed<String> {

    /**
     * Unique identifier of the single configuration instance
     */
    override val key = UNIQUE_IDENTIFIER

    /**
     * Collection of all [SupportedAsset] instances across the different [AssetSharingConfigurationItem]s
     */
    val allSupportedAssets: Map<String, SupportedAsset> =
        mutableMapOf<String, SupportedAsset>()
            .apply {
                // Merged in list order, so if two items share an asset key, the later item's entry
                // replaces the earlier one. Built once at construction. Being declared in the
                // body, it is left out of equals and copy.
                configurations.forEach { putAll(it.supportedAssets) }
            }

    /**
     * Retrieves [AssetSharingConfigurationItem] associated to provided [assetProvider]
     *
     * @param assetProvider Asset provider to search for its corresponding configuration
     * @return The [AssetSharingConfigurationItem] for the asset provider received as parameter.
     * Null in case it's not found in the list of configurations
     */
    fun getConfigurationByProvider(assetProvider: AssetProvider) =
        configurations.firstOrNull { it.provider == assetProvider }

    companion object {
        /**
         * Default interval to fetch surrounding assets
         */
        const val DEFAULT_SURROUNDING_ASSET_POLLING_INTERVAL = 30

        /**
         * Unique identifier (key) of single instance
         */
        const val UNIQUE_IDENTIFIER = "U"
    }

}

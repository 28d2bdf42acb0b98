/*
 * Groups regions under one asset type, which also serves as its Keyed key.
 */
package com.cydaza.movo.domain.regions

import com.cydaza.rider.domain.utils.DontObfuscate
import keyed.Keyed

@DontObfuscate
data class AssetGeofence(
    val regions: List<ASRegion>,
    val assetType: String
) : Keyed<String> {
    override fun getKey() = assetType
}

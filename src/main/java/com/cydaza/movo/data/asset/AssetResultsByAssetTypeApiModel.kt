/*
 * Groups parsed asset states under the JSON key for each vehicle type. Any list is null when its
 * key is absent, so readers must null-check it.
 */
package com.cydaza.movo.data.asset

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

@DontObfuscate
data class AssetResultsByAssetTypeApiModel(
    @SerializedName("moped") val mopeds: List<AssetStateApiModel>?,
    @SerializedName("scooter") val scooters: List<AssetStateApiModel>?,
    @SerializedName("bicycle") val bicycles: List<AssetStateApiModel>?,
    @SerializedName("car") val cars: List<AssetStateApiModel>?
)

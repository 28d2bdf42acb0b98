/*
 * Carries the search radius and origin that SurroundingAssetsApiModel turns into the requested
 * point.
 */
package com.cydaza.movo.data.asset

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName
import g.j.f.b.i.LocationApiModel

@DontObfuscate
data class AssetSearchMetadataApiModel(
    @SerializedName("radius") val radius: Long,
    @SerializedName("origin") val origin: LocationApiModel
)

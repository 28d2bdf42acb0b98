/*
 * Describes an asset kind: names, icons, timings, hints, costs and unlock rules;
 * documentsRequired, iconSelector, outsideOfAreaCostFormatted and additionalCosts are nullable.
 */
package com.cydaza.movo.domain.configuration

import com.cydaza.rider.domain.utils.DontObfuscate
import g.j.f.c.b.l_2

@DontObfuscate
data class AssetType(
    val type: l_2,
    val name: String,
    val formattedName: String,
    val documentsRequired: List<DocumentRequiredType>?,
    val icon: AssetIcon,
    val iconSelector: AssetIconSelector?,
    val preparationTime: Long,
    val reservationTime: Long,
    val hints: AssetHints,
    val imageUrl: String,
    val outsideOfAreaCostFormatted: String?,
    val additionalCosts: AssetAdditionalCosts?,
    val minimumMetersToUnlock: Int,
    val allowToFinishOutOfZone: Boolean,
    val supportsQRReader: Boolean
) {
    /**
     * Copied from type once at construction and not recomputed on later reads.
     */
    val provider: AssetProvider = type.assetProvider
}

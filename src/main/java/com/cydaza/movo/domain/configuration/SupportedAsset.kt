/*
 * Immutable description of one shareable asset kind: display text and icons, timing values, costs,
 * unlock distance, zone and QR rules, the finish-picture requirement and GPay data. Being a data
 * class, it gets value equality and copy.
 */
package com.cydaza.movo.domain.configuration

import asset.AssetType
import com.cydaza.rider.domain.gpay.GPayGatewayConfig
import com.cydaza.rider.domain.gpay.GPayPriceInfo
import com.cydaza.rider.domain.utils.DontObfuscate
import profile.AssetProfile

/**
 * The nullable fields (icon selector, out-of-area cost, additional costs, GPay settings) may be
 * absent for some assets.
 */
@DontObfuscate
data class SupportedAsset(
        val type: AssetType,
        val name: String,
        val description: String,
        val profile: AssetProfile,
        val formattedName: String,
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
        val supportsQRReader: Boolean,
        val finishPictureFlow: FinishPictureFlow,
        val gPayGatewayConfig: GPayGatewayConfig?,
        val gPayPriceInfo: GPayPriceInfo?
)

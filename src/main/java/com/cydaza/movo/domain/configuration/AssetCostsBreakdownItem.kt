/*
 * One breakdown line: a description, its preformatted cost and an optional info alert.
 */
package com.cydaza.movo.domain.configuration

import com.cydaza.rider.domain.pricing.InfoAlert
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class AssetCostsBreakdownItem(
    val description: String,
    val formattedCost: String,
    val infoAlert: InfoAlert?
)

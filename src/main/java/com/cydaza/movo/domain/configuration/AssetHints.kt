/*
 * Groups hint lists separately for the unlocked and prelocked states.
 */
package com.cydaza.movo.domain.configuration

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class AssetHints(
    val unlocked: List<AssetHint>,
    val prelocked: List<AssetHint>
)

/*
 * A titled help section holding its subtitle and an ordered list of help entries.
 */
package com.cydaza.movo.domain.configuration

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class AssetHelpCenter(
    val title: String,
    val subtitle: String,
    val helpItems: List<AssetHelp>
)

/*
 * One help entry with an icon, text, action and an authentication-required flag.
 */
package com.cydaza.movo.domain.configuration

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class AssetHelp(
    val icon: String,
    val text: String,
    val action: String,
    val needsAuthentication: Boolean
)

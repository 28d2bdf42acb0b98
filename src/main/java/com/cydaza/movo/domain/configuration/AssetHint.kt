/*
 * A hint entry: an icon URL, a title and a subtitle.
 */
package com.cydaza.movo.domain.configuration

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class AssetHint(
    val iconUrl: String,
    val title: String,
    val subtitle: String
)

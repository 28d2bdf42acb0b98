/*
 * Holds icon URLs for the selected, unselected and booked states.
 */
package com.cydaza.movo.domain.configuration

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class AssetIcon(
    val selectedUrl: String,
    val unselectedUrl: String,
    val bookedUrl: String
)

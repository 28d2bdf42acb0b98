/*
 * Pairs an optional title and subtitle for display.
 */
package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class DisplayText(
    val title: String?,
    val subtitle: String?
)

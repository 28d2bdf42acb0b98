/*
 * Detail content for a safety home entry: header fields plus an ordered list of sections.
 */
package com.cydaza.rider.domain.safety

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class SafetyHomeInfoItemDetails(
    val image: String,
    val title: String,
    val subtitle: String,
    val items: List<SafetyHomeInfoItemDetailsItem>
)

/*
 * One section of the safety details, with its own colour, header fields and list of bullets.
 */
package com.cydaza.rider.domain.safety

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class SafetyHomeInfoItemDetailsItem(
    val image: String,
    val title: String,
    val subtitle: String,
    val color: String,
    val bullets: List<SafetyHomeInfoItemDetailsItemBullet>
)

/*
 * A single bullet line in a details section: an image paired with text.
 */
package com.cydaza.rider.domain.safety

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class SafetyHomeInfoItemDetailsItemBullet(
    val image: String,
    val text: String
)

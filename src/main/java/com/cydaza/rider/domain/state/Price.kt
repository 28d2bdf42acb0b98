/*
 * Holds a price as an already formatted, possibly null string.
 */
package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class Price(
    val priceFormatted: String?
)

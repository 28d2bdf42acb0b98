/*
 * Pairs an integer price with its preformatted text and its currency code.
 */
package com.cydaza.rider.domain.gpay

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class GPayPriceInfo(
    val price: Int,
    val priceFormated: String,
    val currencyCode: String
)

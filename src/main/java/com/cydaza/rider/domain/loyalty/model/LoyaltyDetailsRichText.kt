/*
 * Pairs a text with an optional map of named PlaceholderValue entries.
 */
package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class LoyaltyDetailsRichText(
    val text: String,
    val placeholders: Map<String, PlaceholderValue>?
)

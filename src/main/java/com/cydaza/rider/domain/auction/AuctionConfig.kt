package com.cydaza.rider.domain.auction

import com.cydaza.rider.domain.utils.DontObfuscate

/**
 * The bidding range of a product sold by auction.
 */
@DontObfuscate
data class AuctionConfig(
    val minPrice: Int,
    val maxAmount: Int,
    val step: Int,
    val recommendedPrice: Int,
    val currency: String
)

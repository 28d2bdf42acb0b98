/*
 * Bundles an auction's pricing terms with an optional journey id and attempt count, and keys each
 * instance by that journey id.
 */
package com.cydaza.rider.domain.auction

import com.cydaza.rider.domain.utils.DontObfuscate

import nl.Keyed

@DontObfuscate
data class AuctionInfoCache(val productId: String,
                            val groupId: String,
                            val basePrice: Int,
                            val minPrice: Int,
                            val currency: String,
                            val step: Int,
                            val maxAmount: Int,
                            val recommendedPrice: Int,
                            val journeyId: String? = null,
                            val attemptCount: Int = 0) : Keyed<String> {

  /**
   * A null journeyId yields TEMP_IDENTIFIER, so all such instances share the key "temp".
   */
  override val key: String
    get() = journeyId ?: TEMP_IDENTIFIER

  companion object {
    const val TEMP_IDENTIFIER = "temp"
    const val CONFIRMED_IDENTIFIER = "conf"
  }
}

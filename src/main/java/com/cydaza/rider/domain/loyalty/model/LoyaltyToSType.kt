/*
 * Kinds of LoyaltyPartnerToS content: TEXT or LINK, held in its data.
 */
package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
enum class LoyaltyToSType {
    TEXT,
    LINK
}

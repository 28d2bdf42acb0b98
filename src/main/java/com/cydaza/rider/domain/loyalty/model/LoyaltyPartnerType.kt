/*
 * Partner kinds; hasValidData requires non-blank data only for CODE, QR and DISCOUNT.
 */
package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
enum class LoyaltyPartnerType {
    CODE,
    QR,
    LINK,
    DISCOUNT,
    CODE_PER_CLAIM
}

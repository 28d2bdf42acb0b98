/*
 * A titled partner list whose list may be null, with an optional emptyMessage.
 */
package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class LoyaltyPartners(
        val title: String,
        val subtitle: String?,
        val list: List<LoyaltyPartnerEntry>?,
        val emptyMessage: String?
)

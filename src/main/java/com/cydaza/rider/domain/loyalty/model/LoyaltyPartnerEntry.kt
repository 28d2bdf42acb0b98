/*
 * One partner's list row: slug, logo and title are required, while backgroundColor, subtitle and
 * caption may be null.
 */
package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class LoyaltyPartnerEntry(
        val partnerSlug: String,
        val backgroundColor: String?,
        val logoUrl: String,
        val title: String,
        val subtitle: String?,
        val caption: String?
)

package zt

import com.cydaza.rider.data.loyalty.LoyaltyApiDefinition
import fu.LoyaltyPartnerDetailsViewModel

/** An alliance's offer: its details at the alliance endpoint, claimed as a partner's code. */
class PartnerViewModel(
    private val api: LoyaltyApiDefinition,
    openLink: (String) -> Unit
) : LoyaltyPartnerDetailsViewModel(openLink) {

    override fun details(partnerSlug: String) = api.getAllianceDetail(partnerSlug)

    override fun claim(partnerSlug: String) = api.claimPartnerCode(partnerSlug)
}

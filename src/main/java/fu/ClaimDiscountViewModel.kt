package fu

import com.cydaza.rider.data.loyalty.LoyaltyApiDefinition

/** A programme partner's offer, claimed at the partner's claim endpoint. */
class ClaimDiscountViewModel(
    private val api: LoyaltyApiDefinition,
    openLink: (String) -> Unit
) : LoyaltyPartnerDetailsViewModel(openLink) {

    override fun details(partnerSlug: String) = api.getLoyaltyPartnerDetail(partnerSlug)

    override fun claim(partnerSlug: String) = api.claimPartnerCode(partnerSlug)
}

/*
 * The partners screen's states: loading, error, or Content with an optional title and its partner
 * entries.
 */
package ju

import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerEntry

/** What the partners screen shows. */
sealed interface PartnersState {
    object Loading : PartnersState

    object Error : PartnersState

    data class Content(val title: String?, val partners: List<LoyaltyPartnerEntry>) : PartnersState
}

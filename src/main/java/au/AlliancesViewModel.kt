package au

import com.cydaza.rider.data.loyalty.LoyaltyApiDefinition
import io.reactivex.Single
import iu.PartnersViewModel
import ju.PartnersState

/**
 * The loyalty programme's alliances: the alliances at the rider API; one opens its details as an
 * alliance.
 */
class AlliancesViewModel(
    private val api: LoyaltyApiDefinition,
    openPartner: (slug: String, isAlliance: Boolean) -> Unit
) : PartnersViewModel(api, openPartner) {

    override val isAlliance = true

    override fun partners(): Single<PartnersState.Content> =
        api.getAlliances().map { PartnersState.Content(it.title, it.list.orEmpty()) }
}

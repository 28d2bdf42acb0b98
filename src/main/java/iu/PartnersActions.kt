package iu

import kotlinx.coroutines.flow.StateFlow
import ju.PartnersState

/** What the partners screen asks of the view model it shows (partners or alliances). */
interface PartnersActions {
    fun state(): StateFlow<PartnersState>

    fun loadInitial()

    fun onRetryClicked()

    fun onPartnerClicked(partnerId: String)
}

/*
 * An abstract view model for one partner's offer. Subclasses supply the details and claim
 * requests, and this class runs them on IO, publishing screen state as a StateFlow and one-off
 * outcomes as events. loadPartnerDetails must be called first, because it records the slug that
 * retries and claims reuse. Actions and code copying read the current Content state and do nothing
 * in any other state.
 */
package fu

import ae.AllianceDetail
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerType
import gu.LoyaltyPartnerDetailsEvent
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * One partner's offer: its details from the rider API; its action activates the discount, asks for a
 * code per claim or opens the partner's link; its code is copied; its terms show on request.
 */
abstract class LoyaltyPartnerDetailsViewModel(private val openLink: (String) -> Unit) : ViewModel() {

    private val state = MutableStateFlow<LoyaltyPartnerDetailsState>(LoyaltyPartnerDetailsState.Loading)
    /**
     * A buffered channel holds events until the screen collects them. Each event reaches a single
     * collector, unlike the state flow, which replays its latest value.
     */
    private val eventChannel = Channel<LoyaltyPartnerDetailsEvent>(Channel.BUFFERED)
    private val disposables = CompositeDisposable()
    private var partnerSlug = ""

    protected abstract fun details(partnerSlug: String): Single<AllianceDetail>

    protected abstract fun claim(partnerSlug: String): Completable

    fun viewState(): StateFlow<LoyaltyPartnerDetailsState> = state.asStateFlow()

    fun events(): Flow<LoyaltyPartnerDetailsEvent> = eventChannel.receiveAsFlow()

    fun loadPartnerDetails(partnerSlug: String) {
        this.partnerSlug = partnerSlug
        // Each call resets the state to Loading, so a retry also closes an open terms dialog.
        // Earlier requests are not cancelled, and whichever finishes last sets the state.
        state.value = LoyaltyPartnerDetailsState.Loading
        disposables.add(
            details(partnerSlug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { state.value = LoyaltyPartnerDetailsState.Content(it) },
                    { state.value = LoyaltyPartnerDetailsState.Error }
                )
        )
    }

    fun onRetryClicked() = loadPartnerDetails(partnerSlug)

    fun onActionClicked() {
        val detail = (state.value as? LoyaltyPartnerDetailsState.Content)?.detail ?: return
        when (detail.type) {
            // A LINK partner opens the action's link, or else the detail's data; with neither,
            // nothing happens.
            LoyaltyPartnerType.LINK -> (detail.action?.link ?: detail.data)?.let(openLink)
            // DISCOUNT and CODE_PER_CLAIM claim first and send their event only once the claim
            // completes; a failed claim sends Error instead.
            LoyaltyPartnerType.DISCOUNT -> claimThen(LoyaltyPartnerDetailsEvent.ClaimDiscount)
            LoyaltyPartnerType.CODE_PER_CLAIM -> claimThen(LoyaltyPartnerDetailsEvent.Benefit)
            LoyaltyPartnerType.CODE, LoyaltyPartnerType.QR -> onCodeClicked()
        }
    }

    private fun claimThen(event: LoyaltyPartnerDetailsEvent) {
        disposables.add(
            claim(partnerSlug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ send(event) }, { send(LoyaltyPartnerDetailsEvent.Error) })
        )
    }

    fun onCodeClicked() {
        val code = (state.value as? LoyaltyPartnerDetailsState.Content)?.detail?.data ?: return
        send(LoyaltyPartnerDetailsEvent.CopyCode(code))
    }

    /**
     * Outside the Content state both calls do nothing, because update only changes Content.
     */
    fun onTermsClicked() = update { it.copy(showTerms = true) }

    fun onDismissTermsClicked() = update { it.copy(showTerms = false) }

    private fun update(change: (LoyaltyPartnerDetailsState.Content) -> LoyaltyPartnerDetailsState.Content) {
        (state.value as? LoyaltyPartnerDetailsState.Content)?.let { state.value = change(it) }
    }

    private fun send(event: LoyaltyPartnerDetailsEvent) {
        // Sending may suspend while the buffer is full, so it runs in viewModelScope, which is
        // cancelled when the view model is cleared.
        viewModelScope.launch { eventChannel.send(event) }
    }

    override fun onCleared() {
        // Disposes any pending details or claim request, so no result is handled after the view
        // model is cleared.
        disposables.clear()
    }
}

/** What a partner's details screen shows. */
sealed interface LoyaltyPartnerDetailsState {
    object Loading : LoyaltyPartnerDetailsState

    object Error : LoyaltyPartnerDetailsState

    /**
     * showTerms defaults to false, so freshly loaded content opens without the terms dialog.
     */
    data class Content(val detail: AllianceDetail, val showTerms: Boolean = false) : LoyaltyPartnerDetailsState
}

/*
 * Loads the loyalty discount on the IO scheduler and publishes the screen's state into a StateFlow
 * on the main thread. One-off claim outcomes go through a buffered channel that the screen reads
 * as a flow. The primary button claims the discount, showing it as activating until the call ends
 * and restoring the earlier state if it fails. All subscriptions sit in one CompositeDisposable,
 * which is cleared with the view model.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydaza.rider.data.loyalty.LoyaltyApiDefinition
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
import state.LoyaltyDiscountEvent
import state.LoyaltyDiscountViewState

/**
 * The loyalty programme's discount: loaded from the rider API; the primary button activates it, the
 * secondary one turns it down.
 */
class LoyaltyDiscountViewModel(private val api: LoyaltyApiDefinition) : ViewModel() {

    private val state = MutableStateFlow<LoyaltyDiscountViewState>(LoyaltyDiscountViewState.Initial)
    /**
     * Buffered, so events sent before the screen collects are kept; receiveAsFlow hands each event
     * to a single collector.
     */
    private val eventChannel = Channel<LoyaltyDiscountEvent>(Channel.BUFFERED)
    private val disposables = CompositeDisposable()

    fun stateFlow(): StateFlow<LoyaltyDiscountViewState> = state.asStateFlow()

    fun screenFlow(): Flow<LoyaltyDiscountEvent> = eventChannel.receiveAsFlow()

    fun onStarted() {
        disposables.add(
            api.getLoyaltyDiscount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { state.value = LoyaltyDiscountViewState.Discount(it.title, it.description, it.activated) },
                    { state.value = LoyaltyDiscountViewState.Failed }
                )
        )
    }

    /** Activates the discount; when the discount could not be loaded, loads it again. */
    fun onPrimaryButtonClicked() {
        // Any state other than Discount, such as Failed after a load error, reloads instead of
        // claiming, so the same tap works as a retry.
        val discount = state.value as? LoyaltyDiscountViewState.Discount ?: return onStarted()
        state.value = discount.copy(activating = true)
        disposables.add(
            api.claimLoyaltyDiscount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Copies the state captured before the claim, so the activating flag
                        // returns to its earlier value while activated becomes true.
                        state.value = discount.copy(activated = true)
                        send(LoyaltyDiscountEvent.Success)
                    },
                    {
                        state.value = discount
                        send(LoyaltyDiscountEvent.Error)
                    }
                )
        )
    }

    fun onSecondaryButtonClicked() {
        state.value = LoyaltyDiscountViewState.Dismissed
    }

    private fun send(event: LoyaltyDiscountEvent) {
        // Launched in viewModelScope so the suspending send can run from the Rx callback and is
        // cancelled along with the view model.
        viewModelScope.launch { eventChannel.send(event) }
    }

    override fun onCleared() {
        disposables.clear()
    }
}

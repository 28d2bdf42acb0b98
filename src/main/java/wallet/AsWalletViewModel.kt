/*
 * Holds screen state in a StateFlow and one-shot events in a buffered channel. start loads the
 * first page of balance history together with the recharge options and combines them into Content,
 * or Error if either call fails. A confirmed top-up runs start again, and a refused one sends
 * RechargeError. The first load needs an outside call to start.
 */
package wallet

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import com.cydaza.movo.data.aswallet.AsWalletApiDefinition

/**
 * The asset-sharing wallet: its balance and movements and the amounts it can be topped up with; a
 * top-up orders the chosen amount and reads the balance again.
 */
class AsWalletViewModel internal constructor(private val api: AsWalletApiDefinition) : ViewModel() {

    private val state = MutableStateFlow<AsWalletState>(AsWalletState.Loading)
    /**
     * receiveAsFlow hands each event to one collector; trySend returns a failure instead of
     * suspending when the buffer is full.
     */
    private val eventChannel = Channel<AsWalletEvent>(Channel.BUFFERED)
    private val disposables = CompositeDisposable()

    fun state(): StateFlow<AsWalletState> = state

    fun events(): Flow<AsWalletEvent> = eventChannel.receiveAsFlow()

    fun start() {
        // Resetting to Loading first makes a reload after a top-up show loading instead of the old
        // balance.
        state.value = AsWalletState.Loading
        disposables.add(
            Observable.zip(api.getBalanceHistory(FIRST_PAGE, PAGE_ITEMS), api.getRechargeOptions()) { wallet, options ->
                AsWalletState.Content(wallet.data, options.data.options)
            }
                .subscribeOn(Schedulers.io())
                .subscribe({ state.value = it }, { state.value = AsWalletState.Error })
        )
    }

    fun onRechargeClick(option: RechargeOption) {
        disposables.add(
            api.confirmRecharge(JourneyCreationPaymentInfo(option.id))
                .subscribeOn(Schedulers.io())
                .subscribe({ start() }, { eventChannel.trySend(AsWalletEvent.RechargeError) })
        )
    }

    fun onBackPressed() {
        eventChannel.trySend(AsWalletEvent.Close)
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        /**
         * Only the first page of 20 movements is ever requested here.
         */
        const val FIRST_PAGE = 1
        const val PAGE_ITEMS = 20
    }
}

sealed class AsWalletState {
    object Loading : AsWalletState()

    data class Content(val wallet: WalletHistory, val rechargeOptions: List<RechargeOption>) : AsWalletState()

    object Error : AsWalletState()
}

sealed class AsWalletEvent {
    object Close : AsWalletEvent()

    object RechargeError : AsWalletEvent()
}

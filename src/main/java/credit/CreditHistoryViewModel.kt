/*
 * Loads the credit balance and the movement history in parallel and publishes them as one combined
 * state. If either call fails, the state becomes Error, and its retry runs refresh again. Button
 * actions travel inside the state as function references. The add-code button sends a navigation
 * event on a buffered channel.
 */
package credit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydaza.rider.data.payment.credit.CreditApiDefinition
import com.cydaza.rider.presentation.payment.credit.CreditHistorySource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import ke.CreditMovement
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import model.CreditHistoryNavigation
import model.CreditHistoryUiEvent

/**
 * The rider's credit and its movements from the rider API; adding a credit code opens its screen, and the
 * history loads again once a code was added.
 */
class CreditHistoryViewModel(private val api: CreditApiDefinition) : ViewModel() {

    /**
     * Starts as Loading. refresh never sets it back to Loading, so a reload keeps showing the
     * previous content or error until the new result replaces it.
     */
    private val state = MutableStateFlow<CreditHistoryUiState>(CreditHistoryUiState.Loading)
    val uiStateFlow: StateFlow<CreditHistoryUiState> = state.asStateFlow()

    /**
     * Buffered, so events sent while the screen is not collecting wait for it. receiveAsFlow hands
     * each event to one collector only.
     */
    private val events = Channel<CreditHistoryUiEvent>(Channel.BUFFERED)
    val eventFlow: Flow<CreditHistoryUiEvent> = events.receiveAsFlow()

    private val disposables = CompositeDisposable()

    fun load(source: CreditHistorySource?) = refresh()

    fun refresh() {
        disposables.add(
            Single.zip(api.getCreditStatus(), api.getCreditHistory(), BiFunction { status: ke.CreditStatus2, history: ke.CreditHistory ->
                CreditHistoryUiState.Content(status.amountFormatted, history.movements, ::onAddCreditCodeClicked)
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ state.value = it }, { state.value = CreditHistoryUiState.Error(::refresh) })
        )
    }

    private fun onAddCreditCodeClicked() {
        // send suspends rather than dropping when the buffer is full, and it is cancelled with
        // viewModelScope when the ViewModel is cleared.
        viewModelScope.launch { events.send(CreditHistoryUiEvent.Navigation(CreditHistoryNavigation.ADD_CREDIT_CODE)) }
    }

    override fun onCleared() {
        disposables.clear()
    }
}

/** What the credit history shows, with what its buttons do. */
sealed interface CreditHistoryUiState {
    object Loading : CreditHistoryUiState

    data class Error(val onRetry: () -> Unit) : CreditHistoryUiState

    /**
     * balance is the status's formatted amount and may be null.
     */
    data class Content(val balance: String?, val movements: List<CreditMovement>, val onAddCreditCode: () -> Unit) : CreditHistoryUiState
}

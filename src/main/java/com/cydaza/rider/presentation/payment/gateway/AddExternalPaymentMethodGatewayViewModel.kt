/*
 * Drives adding a payment method through an external gateway. submitGateway fetches the gateway
 * page URL into a Page state, submitPaymentMethod hands a URL to openPage, and handleCallback
 * confirms the method from the gateway's callback. Progress is a single StateFlow of
 * GatewayUiState. The one-off Completed event goes through a buffered channel, so a collector that
 * subscribes late still receives it. Rx subscriptions share one CompositeDisposable, cleared in
 * onCleared.
 */
package com.cydaza.rider.presentation.payment.gateway

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydaza.rider.data.payment.direct.AddPaymentApiDefinition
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
import me.AddPaymentRequest
import payment.GatewayCallbackParams

/**
 * The external gateway flow's view model: asks the rider
 * API for the gateway's page, opens it, and confirms the method the gateway's callback hands back.
 */
class AddExternalPaymentMethodGatewayViewModel(
    private val api: AddPaymentApiDefinition,
    private val openPage: (String) -> Unit
) : ViewModel() {

    private val state = MutableStateFlow<GatewayUiState>(GatewayUiState.Loading)
    val uiState: StateFlow<GatewayUiState> = state.asStateFlow()

    private val eventChannel = Channel<GatewayEvent>(Channel.BUFFERED)
    val events: Flow<GatewayEvent> = eventChannel.receiveAsFlow()

    private val disposables = CompositeDisposable()

    /**
     * Earlier calls are not cancelled by later ones; with two requests in flight, whichever
     * finishes last sets the state.
     */
    fun submitGateway(gateway: String, trackProfileVerificationEvent: Boolean) {
        state.value = GatewayUiState.Loading
        disposables.add(
            api.getGatewayWebUrl(gateway = gateway)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { page -> state.value = GatewayUiState.Page(page.url) },
                    { state.value = GatewayUiState.Failed(null) }
                )
        )
    }

    /**
     * Leaves the state unchanged; the gateway's answer comes back later through handleCallback.
     */
    fun submitPaymentMethod(url: String, trackProfileVerificationEvent: Boolean) = openPage(url)

    /**
     * A callback with an error shows it; otherwise its code confirms the new method.
     */
    fun handleCallback(params: GatewayCallbackParams, trackProfileVerificationEvent: Boolean) {
        // Example: with errorCode set, the state becomes Failed(errorCode) and no API call is
        // made. With errorCode null, the flow goes on to confirm with the callback's code, gateway
        // type, mobile anchor and agreement id.
        if (params.errorCode != null) {
            state.value = GatewayUiState.Failed(params.errorCode)
            return
        }
        state.value = GatewayUiState.Loading
        disposables.add(
            api.confirmPaymentMethod(AddPaymentRequest(params.code, params.gatewayType, params.mobileAnchor, params.agreementId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        state.value = GatewayUiState.Added
                        // send suspends, so it runs in viewModelScope. With a BUFFERED channel it
                        // doesn't wait for a collector.
                        viewModelScope.launch { eventChannel.send(GatewayEvent.Completed) }
                    },
                    { state.value = GatewayUiState.Failed(null) }
                )
        )
    }

    /**
     * Stops pending API calls, so their callbacks no longer write to the state after the view
     * model is cleared.
     */
    override fun onCleared() {
        disposables.clear()
    }
}

/**
 * Loading is the start state and is set again before each API call; Added follows a confirmed
 * method.
 */
sealed interface GatewayUiState {
    object Loading : GatewayUiState

    data class Page(val url: String) : GatewayUiState

    object Added : GatewayUiState

    /** The gateway's error code, or null when the rider API refused or could not be reached. */
    data class Failed(val errorCode: String?) : GatewayUiState
}

/**
 * The gateway flow's events.
 */
sealed interface GatewayEvent {
    object Completed : GatewayEvent
}

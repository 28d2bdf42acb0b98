/*
 * Keeps the state of one payment method's details screen and turns its clicks into state changes.
 * A remove click asks for confirmation, cancel drops it, and confirm calls the repository's
 * delete. Success sends a one-time Close event. Failure returns the state to not removing with
 * removeFailed set.
 */
package com.cydaza.rider.paymentprofile.ui.pmdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.cydaza.rider.domain.payment.list.PaymentMethod
import com.cydaza.rider.domain.payment.list.PaymentMethodsRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * One payment method's details; removing it asks for confirmation first and closes the screen once
 * the rider API has removed it.
 */
class PaymentMethodDetailsViewModel(
    paymentMethod: PaymentMethod,
    private val repository: PaymentMethodsRepository
) : ViewModel() {

    /**
     * Starts with the passed method and every flag false.
     */
    private val mutableState = MutableStateFlow(PaymentMethodDetailsState(paymentMethod))
    /**
     * Buffered, so a Close sent while nothing collects waits to be received instead of being lost.
     * receiveAsFlow hands each event to a single collector.
     */
    private val eventChannel = Channel<PaymentMethodDetailsEvent>(Channel.BUFFERED)
    private val disposables = CompositeDisposable()

    fun state(): StateFlow<PaymentMethodDetailsState> = mutableState.asStateFlow()

    fun events(): Flow<PaymentMethodDetailsEvent> = eventChannel.receiveAsFlow()

    fun onRemovePaymentMethodClicked() {
        // Clears an earlier failure, so the error line disappears when the rider tries again.
        mutableState.update { it.copy(confirmingRemoval = true, removeFailed = false) }
    }

    fun onRemovePaymentMethodCancelled() {
        mutableState.update { it.copy(confirmingRemoval = false) }
    }

    fun onRemovePaymentMethodConfirmed() {
        // removing is set before the call, so the screen shows loading at once.
        mutableState.update { it.copy(confirmingRemoval = false, removing = true) }
        // firstOrError keeps only the first response. A stream that completes empty reaches the
        // error branch. The work runs on the io scheduler, and results are delivered on the main
        // thread where the state is updated.
        disposables.add(
            repository.deletePaymentMethod(mutableState.value.paymentMethod)
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { viewModelScope.launch { eventChannel.send(PaymentMethodDetailsEvent.Close) } },
                    { mutableState.update { it.copy(removing = false, removeFailed = true) } }
                )
        )
    }

    /**
     * Clearing drops a pending delete's result, so no state change or Close follows once the model
     * is gone.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Dagger supplies the repository. create binds the method chosen at runtime, which the graph
     * cannot provide.
     */
    class Factory @Inject constructor(private val repository: PaymentMethodsRepository) {
        fun create(paymentMethod: PaymentMethod): ViewModelProvider.Factory = viewModelFactory {
            initializer { PaymentMethodDetailsViewModel(paymentMethod, repository) }
        }
    }
}

/**
 * The screen reads removing before confirmingRemoval.
 */
data class PaymentMethodDetailsState(
    val paymentMethod: PaymentMethod,
    val confirmingRemoval: Boolean = false,
    val removing: Boolean = false,
    val removeFailed: Boolean = false
)

sealed interface PaymentMethodDetailsEvent {
    object Close : PaymentMethodDetailsEvent

    object None : PaymentMethodDetailsEvent
}

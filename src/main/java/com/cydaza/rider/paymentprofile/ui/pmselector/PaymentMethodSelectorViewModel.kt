/*
 * Loads the rider's payment methods into a state flow. When the rider picks one, it is stored in
 * the shared PaymentMethodSelection and the screen is asked to dismiss. Screen start, retry after
 * an error and a payment result all reload through one path. Each reload replaces the state with
 * Loaded or Error and marks the currently selected id.
 */
package com.cydaza.rider.paymentprofile.ui.pmselector

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.cydaza.rider.domain.payment.list.PaymentMethod
import com.cydaza.rider.domain.payment.list.PaymentMethodSelection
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
import kotlinx.coroutines.launch

/**
 * Lists the rider's payment methods; the one clicked becomes the chosen method and the selector is
 * dismissed.
 */
class PaymentMethodSelectorViewModel(
    private val repository: PaymentMethodsRepository,
    private val selection: PaymentMethodSelection
) : ViewModel() {

    /**
     * Starts as Loading. load never sets Loading again, so a reload keeps the previous Loaded or
     * Error until the new result arrives.
     */
    private val state = MutableStateFlow<PaymentMethodSelectorState>(PaymentMethodSelectorState.Loading)
    private val eventChannel = Channel<PaymentMethodSelectorEvent>(Channel.BUFFERED)
    private val disposables = CompositeDisposable()

    fun uiState(): StateFlow<PaymentMethodSelectorState> = state.asStateFlow()

    fun events(): Flow<PaymentMethodSelectorEvent> = eventChannel.receiveAsFlow()

    /**
     * All three triggers share load. Overlapping loads each set the state when they finish, so the
     * last to finish wins.
     */
    fun onScreenStarted() = load()

    fun onErrorRetry() = load()

    fun onPaymentResult() = load()

    fun onPaymentMethodClicked(paymentMethod: PaymentMethod) {
        // The choice is stored before Dismiss is sent, so it is already in place when the selector
        // closes.
        selection.select(paymentMethod)
        viewModelScope.launch { eventChannel.send(PaymentMethodSelectorEvent.Dismiss) }
    }

    private fun load() {
        disposables.add(
            repository.paymentMethods()
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { methods -> state.value = PaymentMethodSelectorState.Loaded(methods, selection.selected()?.id) },
                    { state.value = PaymentMethodSelectorState.Error }
                )
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Dagger supplies the repository and selection. build wraps them in a factory for
     * ViewModelProvider.
     */
    class FactoryBuilder @Inject constructor(
        private val repository: PaymentMethodsRepository,
        private val selection: PaymentMethodSelection
    ) {
        fun build(): ViewModelProvider.Factory = viewModelFactory {
            initializer { PaymentMethodSelectorViewModel(repository, selection) }
        }
    }
}

sealed interface PaymentMethodSelectorState {
    object Loading : PaymentMethodSelectorState

    object Error : PaymentMethodSelectorState

    data class Loaded(val paymentMethods: List<PaymentMethod>, val selectedId: String?) : PaymentMethodSelectorState
}

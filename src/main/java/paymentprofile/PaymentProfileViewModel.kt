/*
 * Holds the payment profile's screen state as a StateFlow that starts at Loading. It fills the
 * state by zipping the first emission of the repository's payment methods with its credit status.
 * The load runs on the io scheduler and lands on the main thread, where it replaces the whole
 * state with Loaded or Error. The info toggle edits only a Loaded state. Clicks pass straight to
 * the navigator, and subscriptions are cleared with the view model.
 */
package paymentprofile

import androidx.lifecycle.ViewModel
import com.cydaza.rider.domain.payment.credit.CreditStatus
import com.cydaza.rider.domain.payment.list.PaymentMethod
import com.cydaza.rider.domain.payment.list.PaymentMethodsRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The rider's payment profile: credit and payment methods, loaded from the rider API.
 */
class PaymentProfileViewModel(
    private val repository: PaymentMethodsRepository,
    private val navigator: PaymentProfileNavigator
) : ViewModel() {

    private val state = MutableStateFlow<PaymentProfileUiState>(PaymentProfileUiState.Loading)
    val uiState: StateFlow<PaymentProfileUiState> = state.asStateFlow()

    private val disposables = CompositeDisposable()

    /**
     * Loads methods and credit together; content already shown stays while it reloads.
     */
    fun refresh() {
        // Each call starts another load, and whichever load finishes last sets the state. A new
        // Loaded also resets showInfo to false.
        disposables.add(
            Single.zip(repository.paymentMethods().firstOrError(), repository.creditStatus()) { methods, credit ->
                PaymentProfileUiState.Loaded(methods, credit)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { loaded -> state.value = loaded },
                    { state.value = PaymentProfileUiState.Error }
                )
        )
    }

    fun onInfoClick() {
        // update swaps the value atomically; in Loading or Error the same state is returned
        // unchanged.
        state.update { if (it is PaymentProfileUiState.Loaded) it.copy(showInfo = !it.showInfo) else it }
    }

    fun onCreditNavigationClick() = navigator.openCredit()

    fun onPaymentMethodClick(paymentMethod: PaymentMethod) = navigator.openPaymentMethodDetails(paymentMethod)

    fun onAddPaymentMethodClick() = navigator.openPaymentMethods()

    override fun onCleared() {
        disposables.clear()
    }
}

sealed interface PaymentProfileUiState {
    object Loading : PaymentProfileUiState

    object Error : PaymentProfileUiState

    data class Loaded(
        val paymentMethods: List<PaymentMethod>,
        val credit: CreditStatus,
        val showInfo: Boolean = false
    ) : PaymentProfileUiState
}

/*
 * Holds the add-credit-code screen's state in one StateFlow that the screen collects; every change
 * goes through update with copy, so fields not named keep their values. Repository calls run on
 * the io scheduler and write their answers on the main thread. All their subscriptions sit in one
 * CompositeDisposable, which is cleared with the view model.
 */
package sv

import androidx.lifecycle.ViewModel
import com.cydaza.rider.domain.payment.credit.ClaimCreditCodeException
import com.cydaza.rider.domain.payment.credit.CreditStatus
import creditdomain.CreditRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The add-credit-code screen's view model: shows the rider's credit, claims the typed code and shows
 * the credit it added or why it was refused; a code added is told to [onCodeAdded] (the screen's
 * result, so its opener loads the credit again).
 */
class AddCreditCodeViewModel(
    private val repository: CreditRepository,
    private val onClose: () -> Unit,
    private val onCodeAdded: () -> Unit = {}
) : ViewModel() {

    private val state = MutableStateFlow(AddCreditCodeUiState())
    private val disposables = CompositeDisposable()

    fun uiStateFlow(): StateFlow<AddCreditCodeUiState> = state.asStateFlow()

    fun onStart() {
        // A failed credit load is ignored, leaving credit null or at its last value.
        disposables.add(
            repository.creditStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ credit -> state.update { it.copy(credit = credit) } }, { })
        )
    }

    fun onCodeChanged(value: String) {
        // Typing hides the message of a refused code.
        state.update { it.copy(code = value, error = null) }
    }

    fun onSubmitClicked() {
        // Flags from the last attempt are reset before the call. The code is read from the state
        // after this update, so it is the text last given to onCodeChanged.
        state.update { it.copy(loading = true, error = null, connectionError = false, added = false) }
        disposables.add(
            repository.claimCreditCode(state.value.code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { credit ->
                        state.update { it.copy(loading = false, credit = credit, code = "", added = true) }
                        onCodeAdded()
                    },
                    { error ->
                        state.update {
                            // A refusal shows the exception's message under the field; any other
                            // failure counts as a connection error and keeps the code for Retry.
                            if (error is ClaimCreditCodeException) it.copy(loading = false, error = error.message)
                            else it.copy(loading = false, connectionError = true)
                        }
                    }
                )
        )
    }

    fun onRetryClicked() = onSubmitClicked()

    fun onBackClicked() = onClose()

    override fun onCleared() {
        disposables.clear()
    }
}

data class AddCreditCodeUiState(
    val code: String = "",
    val loading: Boolean = false,
    val credit: CreditStatus? = null,
    val added: Boolean = false,
    val error: String? = null,
    val connectionError: Boolean = false
)

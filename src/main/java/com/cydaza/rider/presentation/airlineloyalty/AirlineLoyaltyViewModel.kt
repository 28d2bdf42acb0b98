package com.cydaza.rider.presentation.airlineloyalty

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydaza.rider.data.profile.ProfileApiDefinition
import hp.AirlineLoyaltyState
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
import loyalty.LoyaltyProgram
import te.LoyaltyMembership

/**
 * The rider's airline loyalty membership: the programmes of the rider's profile, the one chosen and its
 * card number, saved at the rider API; leaving with unsaved changes asks first.
 */
class AirlineLoyaltyViewModel(
    private val api: ProfileApiDefinition,
    private val close: () -> Unit
) : ViewModel() {

    private val mutableState = MutableStateFlow<AirlineLoyaltyState>(AirlineLoyaltyState.Loading)
    val state: StateFlow<AirlineLoyaltyState> = mutableState.asStateFlow()

    private val eventChannel = Channel<AirlineLoyaltyEvent>(Channel.BUFFERED)
    val events: Flow<AirlineLoyaltyEvent> = eventChannel.receiveAsFlow()

    private val disposables = CompositeDisposable()

    fun loadInitialData() {
        if (mutableState.value is AirlineLoyaltyState.Content) return
        mutableState.value = AirlineLoyaltyState.Loading
        disposables.add(
            api.getUserProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        val profile = response.data
                        val programs = profile.loyaltyPrograms.orEmpty()
                        val membership = profile.loyaltyMembership
                        val program = programs.firstOrNull { it.id == membership?.programId }
                        val cardNumber = membership?.cardNumber.orEmpty()
                        mutableState.value = AirlineLoyaltyState.Content(programs, program, cardNumber, program, cardNumber)
                    },
                    { mutableState.value = AirlineLoyaltyState.Error }
                )
        )
    }

    fun onRetryClicked() = loadInitialData()

    fun onProgramSelectorClicked() = update { it.copy(showProgramSelector = true) }

    fun onDismissProgramSelector() = update { it.copy(showProgramSelector = false) }

    fun onProgramSelected(program: LoyaltyProgram) = update { it.copy(program = program, showProgramSelector = false) }

    fun onCardValueChange(value: String) = update { it.copy(cardNumber = value) }

    fun onSaveClicked() {
        val content = mutableState.value as? AirlineLoyaltyState.Content ?: return
        mutableState.value = content.copy(saving = true)
        disposables.add(
            api.saveLoyaltyMembership(LoyaltyMembership(content.program?.id, content.cardNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        update { it.copy(saving = false, savedProgram = it.program, savedCardNumber = it.cardNumber) }
                        send(AirlineLoyaltyEvent.SaveSuccess)
                    },
                    {
                        update { it.copy(saving = false) }
                        send(AirlineLoyaltyEvent.SaveError)
                    }
                )
        )
    }

    fun onBackClicked() {
        val content = mutableState.value as? AirlineLoyaltyState.Content
        if (content != null && content.hasUnsavedChanges()) {
            mutableState.value = content.copy(showUnsavedChanges = true)
        } else {
            close()
        }
    }

    fun onUnsavedChangesAccepted() {
        update { it.copy(showUnsavedChanges = false) }
        close()
    }

    fun onUnsavedChangesCanceled() = update { it.copy(showUnsavedChanges = false) }

    private fun update(change: (AirlineLoyaltyState.Content) -> AirlineLoyaltyState.Content) {
        (mutableState.value as? AirlineLoyaltyState.Content)?.let { mutableState.value = change(it) }
    }

    private fun send(event: AirlineLoyaltyEvent) {
        viewModelScope.launch { eventChannel.send(event) }
    }

    override fun onCleared() {
        disposables.clear()
    }
}

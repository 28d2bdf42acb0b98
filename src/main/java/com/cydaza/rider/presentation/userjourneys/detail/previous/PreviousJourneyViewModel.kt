/*
 * Holds the load state of one journey as a StateFlow for Compose. Each load resets it to Loading,
 * then a request subscribed on the IO scheduler sets Content or Error. Every subscription goes
 * into one CompositeDisposable, which is cleared with the view model.
 */
package com.cydaza.rider.presentation.userjourneys.detail.previous

import androidx.lifecycle.ViewModel
import com.cydaza.rider.data.journey.previous.PreviousJourneysApiDefinition
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import yd.PreviousJourney

/**
 * Loads one of the rider's past journeys from the rider API.
 */
class PreviousJourneyViewModel(private val api: PreviousJourneysApiDefinition) : ViewModel() {

    private val state = MutableStateFlow<PreviousJourneyState>(PreviousJourneyState.Loading)
    private val disposables = CompositeDisposable()

    fun screenState(): StateFlow<PreviousJourneyState> = state

    fun loadJourney(journeyId: String) {
        // Reset first so a retry after Error shows the loading line again. Earlier requests are
        // not cancelled here, so the last one to answer sets the state.
        state.value = PreviousJourneyState.Loading
        disposables.add(
            api.getPreviousJourney(journeyId, null)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response -> state.value = PreviousJourneyState.Content(response.data) },
                    { state.value = PreviousJourneyState.Error }
                )
        )
    }

    /**
     * Disposes pending requests so none of them writes state after the view model is gone.
     */
    override fun onCleared() {
        disposables.clear()
    }
}

sealed class PreviousJourneyState {
    object Loading : PreviousJourneyState()

    data class Content(val journey: PreviousJourney) : PreviousJourneyState()

    object Error : PreviousJourneyState()
}

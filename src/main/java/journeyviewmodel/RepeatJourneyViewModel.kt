/*
 * Holds the repeat-journey screen's state in a BehaviorSubject and its one-off effects in a
 * PublishSubject. The screen observes both and sends clicks through dispatch. A load replaces the
 * whole state, while a dismissal copies it, and currentState reads the subject's latest value.
 * Fetches run on the IO scheduler, report on the injected mainThread scheduler, and are disposed
 * in onCleared.
 */
package journeyviewmodel

import androidx.lifecycle.ViewModel
import com.cydaza.rider.data.journey.previous.PreviousJourneysApiDefinition
import com.cydaza.rider.domain.journey.JourneyEndState
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import journeymodel.Journey
import journeymodel.RepeatJourneyEffect
import journeymodel.RepeatJourneyEvent
import journeymodel.RepeatJourneyState
import viewmodelfactory.StateViewModel

/**
 * The rider's past journeys that ended at their drop-off, newest first, to request one again: a
 * repeated journey is handed to [repeatJourney] (a new request prefilled with its stops) and the
 * screen leaves; a dismissed one leaves the list. A failed load shows the error, and Retry loads again.
 * A saved state is shown as it was.
 */
class RepeatJourneyViewModel(
    savedState: RepeatJourneyState?,
    private val api: PreviousJourneysApiDefinition,
    private val riderId: String,
    private val repeatJourney: (Journey) -> Unit,
    private val mainThread: Scheduler
) : ViewModel(), StateViewModel<RepeatJourneyState> {

    /**
     * A new subscriber gets the latest state immediately, starting from the saved one if there was
     * one.
     */
    private val states = BehaviorSubject.createDefault(savedState ?: RepeatJourneyState())
    /**
     * Effects are not replayed: an effect emitted while nothing is subscribed is lost.
     */
    private val effects = PublishSubject.create<RepeatJourneyEffect>()
    private val disposables = CompositeDisposable()

    init {
        // A saved state that was still loading starts a new fetch. A saved finished list or error
        // is shown without fetching.
        if (savedState == null || savedState.isLoading) {
            load()
        }
    }

    fun observeState(): Observable<RepeatJourneyState> = states

    fun observeEffects(): Observable<RepeatJourneyEffect> = effects

    /**
     * This is non-null because the subject is created with a default value.
     */
    override fun currentState(): RepeatJourneyState = states.value!!

    fun dispatch(event: RepeatJourneyEvent) {
        // A dismissal removes the first journey equal to the event's journey (data-class equality)
        // and keeps the flags as they were.
        when (event) {
            // Retry calls load directly, which first resets the screen to loading.
            RepeatJourneyEvent.Retry -> load()
            RepeatJourneyEvent.BackClicked -> effects.onNext(RepeatJourneyEffect.Finish)
            RepeatJourneyEvent.SnackbarDismissed -> Unit
            is RepeatJourneyEvent.RepeatJourney -> {
                // The journey is handed on before Finish is emitted, so the new request starts
                // before the screen leaves.
                repeatJourney(event.journey)
                effects.onNext(RepeatJourneyEffect.Finish)
            }
            is RepeatJourneyEvent.DismissJourney ->
                states.onNext(currentState().copy(journeys = currentState().journeys - event.journey))
        }
    }

    private fun load() {
        // Resetting to the default state shows loading and drops the old list and error before the
        // fetch starts.
        states.onNext(RepeatJourneyState())
        disposables.add(
            api.getPreviousJourneys(riderId, 1, PAGE_SIZE, null)
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .subscribe({ response ->
                    val journeys = response.data
                        .filter { it.endState == JourneyEndState.DROP_OFF && it.stops.orEmpty().size > 1 }
                        .map { Journey(it.id, it.startAt, it.startName, it.endName, it.stops.orEmpty()) }
                    // Only journeys that ended at their drop-off with at least two stops are kept,
                    // in the API's order, and only the first page of 10 is read. Example: 3
                    // cancelled journeys in that page leave 7 rows.
                    states.onNext(RepeatJourneyState(journeys = journeys, isLoading = false))
                }, {
                    states.onNext(RepeatJourneyState(isLoading = false, isError = true))
                    // The error is both set in the state and sent once as an effect.
                    effects.onNext(RepeatJourneyEffect.ShowError)
                })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}

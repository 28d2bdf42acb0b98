package journeymodel

import java.io.Serializable
import yd.PreviousJourneyStop

/** One of the rider's past journeys that can be requested again: when it was, and its stops in order. */
data class Journey(
    val id: String,
    val startAt: String,
    val startName: String?,
    val endName: String?,
    val stops: List<PreviousJourneyStop>
) : Serializable

/** The repeat-journey screen: the rider's past journeys to repeat, while loading, or the load's error. */
data class RepeatJourneyState(
    val journeys: List<Journey> = emptyList(),
    val isLoading: Boolean = true,
    val isError: Boolean = false
) : Serializable

/** What the rider does on the repeat-journey screen. */
sealed class RepeatJourneyEvent {
    object Retry : RepeatJourneyEvent()
    object BackClicked : RepeatJourneyEvent()
    object SnackbarDismissed : RepeatJourneyEvent()
    data class RepeatJourney(val journey: Journey) : RepeatJourneyEvent()
    data class DismissJourney(val journey: Journey) : RepeatJourneyEvent()
}

/** What the repeat-journey screen does once: leave, or tell that something went wrong. */
sealed class RepeatJourneyEffect {
    object Finish : RepeatJourneyEffect()
    object ShowError : RepeatJourneyEffect()
}

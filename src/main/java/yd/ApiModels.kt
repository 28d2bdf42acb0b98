package yd

import com.cydaza.rider.domain.journey.JourneyEndState
import com.cydaza.rider.domain.utils.DontObfuscate
import java.io.Serializable

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class JourneyReceipt

/**
 * A model of the rider API: one of the rider's journeys in full, as its detail and map screens show
 * it; its stops in the order they were travelled.
 */
@DontObfuscate
data class PreviousJourney(
    val id: String,
    val startAt: String,
    val priceFormatted: String?,
    val startName: String?,
    val endName: String?,
    val endState: JourneyEndState,
    val driverName: String?,
    val stops: List<PreviousJourneyStop>?
)

/** A model of the rider API: a stop of a journey. */
@DontObfuscate
data class PreviousJourneyStop(val name: String?, val latitude: Double, val longitude: Double) : Serializable

/**
 * A model of the rider API: one of the rider's journeys as the journeys list shows it; a journey
 * that has not ended has the end state NONE.
 */
@DontObfuscate
data class PreviousJourneySummary(
    val id: String,
    val startAt: String,
    val priceFormatted: String?,
    val startName: String?,
    val endName: String?,
    val endState: JourneyEndState,
    val stops: List<PreviousJourneyStop>?
)

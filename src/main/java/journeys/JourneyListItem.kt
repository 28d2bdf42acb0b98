package journeys

/**
 * A row of the rider's journeys list.
 */
sealed class JourneyListItem

/** The row at the end of the list while a further page is to come. */
object LoadingJourneyItem : JourneyListItem()

/** A journey that ended with the drop-off. */
data class Journey(val id: String, val route: String, val date: String, val price: String) : JourneyListItem()

/** A journey that has not ended yet (booked or under way). */
data class PendingJourney(val id: String, val route: String, val date: String, val price: String) : JourneyListItem()

/** A journey cancelled by the rider or the driver, or ended with a no-show. */
data class CancelledJourney(val id: String, val route: String, val date: String, val price: String) : JourneyListItem()

package journey

import android.content.Context
import android.content.Intent
import journeycreation.CreationStop
import journeymodel.Journey

/** The journey screen (the current version's main screen). */
const val JOURNEY_SCREEN = "com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity"

/** The extra that names the journey the journey screen opens with. */
const val EXTRA_JOURNEY_ID = "journeyId"

/**
 * Opens the journey screen on the given journey, from any context (a new task when the context is
 * no activity), over what was in front of it.
 */
fun launchJourney(context: Context, journeyId: String) {
    context.startActivity(
        Intent()
            .setClassName(context, JOURNEY_SCREEN)
            .putExtra(EXTRA_JOURNEY_ID, journeyId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    )
}

/** The extras of a new request the journey screen opens with: its pick-up and drop-off ([CreationStop]s). */
const val EXTRA_REPEAT_PICK_UP = "repeatPickUp"
const val EXTRA_REPEAT_DROP_OFF = "repeatDropOff"

/** Opens the journey screen with a new request of the [journey]'s first and last stops. */
fun repeatJourney(context: Context, journey: Journey) {
    val stops = journey.stops.map { CreationStop(it.name, null, it.latitude, it.longitude) }
    context.startActivity(
        Intent()
            .setClassName(context, JOURNEY_SCREEN)
            .putExtra(EXTRA_REPEAT_PICK_UP, stops.first())
            .putExtra(EXTRA_REPEAT_DROP_OFF, stops.last())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    )
}

package journey

import android.content.Context
import android.content.Intent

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

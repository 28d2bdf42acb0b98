/*
 * Returns the picked place to the screen that opened the search as extras on a RESULT_OK result,
 * or gives a RESULT_CANCELED with no data. toDestination reads those same extras back on the
 * caller's side.
 */
package suggestion

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import journeycreation.CreationStop

/** Ends the suggestion screen: with the place the rider picked, or without one. */
class GetSuggestionNavigator(private val activity: AppCompatActivity) {

    fun finishWithSuggestion(suggestion: Suggestion) {
        // The result must be set before finish so the opener receives it; the id is stored, but
        // toDestination never reads it.
        activity.setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra(EXTRA_SUGGESTION_ID, suggestion.id)
                .putExtra(EXTRA_SUGGESTION_NAME, suggestion.name)
                .putExtra(EXTRA_SUGGESTION_ADDRESS, suggestion.address)
                .putExtra(EXTRA_SUGGESTION_LATITUDE, suggestion.latitude)
                .putExtra(EXTRA_SUGGESTION_LONGITUDE, suggestion.longitude)
        )
        activity.finish()
    }

    fun back() {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }

    /**
     * These keys are written here and read by toDestination. A key renamed in only one place
     * leaves the destination's name or address null and its coordinates at 0.0.
     */
    companion object {
        const val EXTRA_SUGGESTION_ID = "suggestion_id"
        const val EXTRA_SUGGESTION_NAME = "suggestion_name"
        const val EXTRA_SUGGESTION_ADDRESS = "suggestion_address"
        const val EXTRA_SUGGESTION_LATITUDE = "suggestion_latitude"
        const val EXTRA_SUGGESTION_LONGITUDE = "suggestion_longitude"
    }
}

/** The place a suggestion screen ended with, as the journey's destination. */
fun Intent.toDestination() = CreationStop(
    getStringExtra(GetSuggestionNavigator.EXTRA_SUGGESTION_NAME),
    getStringExtra(GetSuggestionNavigator.EXTRA_SUGGESTION_ADDRESS),
    getDoubleExtra(GetSuggestionNavigator.EXTRA_SUGGESTION_LATITUDE, 0.0),
    getDoubleExtra(GetSuggestionNavigator.EXTRA_SUGGESTION_LONGITUDE, 0.0)
)

/*
 * Both selection paths end in finishWith, which sets RESULT_OK with the same five suggestion
 * extras and closes the activity. The caller therefore reads a stored location and a search
 * suggestion the same way.
 */
package vt

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import suggestion.GetSuggestionNavigator
import suggestion.Suggestion
import zd.UserLocation

/**
 * Ends the location picker with the place the rider chose, in the same extras the place searches
 * hand back.
 */
class LocationNavigator(private val activity: AppCompatActivity) {

    fun selectSuggestion(suggestion: Suggestion) =
        finishWith(suggestion.id, suggestion.name, suggestion.address, suggestion.latitude, suggestion.longitude)

    /**
     * A stored location's missing fields become empty text and missing coordinates become 0.0, so
     * the result carries all five extras.
     */
    fun selectLocation(location: UserLocation) =
        finishWith(location.id.orEmpty(), location.name.orEmpty(), location.address.orEmpty(), location.latitude ?: 0.0, location.longitude ?: 0.0)

    private fun finishWith(id: String, name: String, address: String, latitude: Double, longitude: Double) {
        // The result is set before finish so it is in place when the activity closes.
        activity.setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra(GetSuggestionNavigator.EXTRA_SUGGESTION_ID, id)
                .putExtra(GetSuggestionNavigator.EXTRA_SUGGESTION_NAME, name)
                .putExtra(GetSuggestionNavigator.EXTRA_SUGGESTION_ADDRESS, address)
                .putExtra(GetSuggestionNavigator.EXTRA_SUGGESTION_LATITUDE, latitude)
                .putExtra(GetSuggestionNavigator.EXTRA_SUGGESTION_LONGITUDE, longitude)
        )
        activity.finish()
    }
}

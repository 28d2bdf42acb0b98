/*
 * Builds intents, without starting them, for choosing a place type and for the add-or-update flow.
 * It also holds the extra keys and result values the flow's screens share.
 */
package placeflow

import android.app.Activity
import android.content.Intent
import com.cydaza.rider.presentation.myplaces.addorupdate.AddOrUpdatePlaceFlowActivity
import com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.SelectPlaceTypeActivity
import zd.UserLocation

/** The intents of the saved places' screens, and the extras they hand on. */
class AddOrUpdatePlaceFlowNavigator(private val activity: Activity) {

    fun selectPlaceType() = Intent(activity, SelectPlaceTypeActivity::class.java)

    fun add(type: String) = Intent(activity, AddOrUpdatePlaceFlowActivity::class.java).putExtra(EXTRA_PLACE_TYPE, type)

    /**
     * PlaceDetailsPresenter reads this place back as a Serializable and uses it in place of the
     * type; its id is what makes it an update.
     */
    fun update(place: UserLocation) = Intent(activity, AddOrUpdatePlaceFlowActivity::class.java).putExtra(EXTRA_PLACE, place)

    companion object {
        const val EXTRA_PLACE_TYPE = "extra_place_type"
        const val EXTRA_PLACE = "extra_place"
        // On success the flow finishes with this extra set to one of the three values below.
        const val EXTRA_RESULT = "extra_my_places_result"
        const val RESULT_ADDED = "added"
        const val RESULT_SAVED = "saved"
        const val RESULT_DELETED = "deleted"
    }
}

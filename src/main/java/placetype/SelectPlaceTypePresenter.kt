/*
 * Offers the three place types and returns the one the rider taps as the screen's result. The
 * presenter observes its own activity's lifecycle, fills the list on create, and each click ends
 * the screen.
 */
package placetype

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import placeflow.AddOrUpdatePlaceFlowNavigator
import placemodels.PlaceType

/** Lists the kinds of place the rider can add; the one chosen ends the screen with it. */
class SelectPlaceTypePresenter(
    private val view: SelectPlaceTypeView,
    private val activity: AppCompatActivity,
) : DefaultLifecycleObserver {

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) = view.showPlaces(listOf(PlaceType.Home, PlaceType.Favorite, PlaceType.Other))

    fun onHomeClick() = choose(PlaceType.Home)

    fun onFavoriteClick() = choose(PlaceType.Favorite)

    fun onOtherClick() = choose(PlaceType.Other)

    private fun choose(type: PlaceType) {
        // The caller reads the chosen type's string from this extra, and the screen ends with
        // RESULT_OK.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(AddOrUpdatePlaceFlowNavigator.EXTRA_PLACE_TYPE, type.value))
        activity.finish()
    }
}

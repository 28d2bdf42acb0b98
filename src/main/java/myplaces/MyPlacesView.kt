package myplaces

import injection.InjectableActivity
import placemodels.MyPlaces

/** The saved places' screen as its presenter drives it. */
interface MyPlacesView : InjectableActivity {
    fun hideAddButton()

    fun showAddButton()

    fun showNoLocationFound()

    fun showDeleteSuccess()

    fun showWhisperSuccess()

    fun showChangesSaved()

    fun showMyPlaces(myPlaces: MyPlaces)
}

package placetype

import injection.InjectableActivity
import placemodels.PlaceType

/** The place types' screen as its presenter drives it. */
interface SelectPlaceTypeView : InjectableActivity {
    fun showPlaces(places: List<PlaceType>)
}

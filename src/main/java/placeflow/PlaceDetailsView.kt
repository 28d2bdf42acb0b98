package placeflow

import base.PresenterView
import zd.UserLocation

/** The place's details step as its presenter drives it. */
interface PlaceDetailsView : PresenterView {
    fun showPlace(name: String?, address: String?, nameEditable: Boolean, deletable: Boolean)

    fun showSaving(saving: Boolean)

    fun showError()

    /** Opens the place's pickup point on the map to be confirmed before it is saved. */
    fun confirmPoint(place: UserLocation)
}

package placeflow

import base.PresenterView

/** The place's details step as its presenter drives it. */
interface PlaceDetailsView : PresenterView {
    fun showPlace(name: String?, address: String?, nameEditable: Boolean, deletable: Boolean)

    fun showSaving(saving: Boolean)

    fun showError()
}

package placemodels

import zd.UserLocation

/** A row of the saved places' list. */
sealed interface MyPlaceRow

/** The rows of the saved places' list, in order. */
data class MyPlaces(val rows: List<MyPlaceRow>)

/** The rows of the saved places' list. */
sealed class MyPlacesItem : MyPlaceRow {
    /** Home: the saved one, or none yet. */
    data class Header(val place: UserLocation?) : MyPlacesItem()

    /** Work: the saved one, or none yet. */
    data class Footer(val place: UserLocation?) : MyPlacesItem()

    /** The title over the other saved places. */
    object Add : MyPlacesItem()

    /** Another saved place. */
    data class Place(val place: UserLocation) : MyPlacesItem()

    /** No other places saved yet. */
    object Empty : MyPlacesItem()

    /** Add another place. */
    object Location : MyPlacesItem()
}

/** The kinds of place the rider can add. */
sealed class PlaceType(val value: String) {
    object Home : PlaceType(UserLocation.HOME)

    object Favorite : PlaceType(UserLocation.FAVORITE)

    object Other : PlaceType(UserLocation.OTHER)
}

package com.cydaza.rider.presentation.location

import android.net.Uri

/** The location picker's two ways to choose a place, as routes: a text search, or a point on the map. */
sealed class NavigableDestinations(val route: String) {

    object Search : NavigableDestinations("search") {
        fun createRoute(text: String, autofocus: Boolean) = "$route?text=${Uri.encode(text)}&autofocus=$autofocus"
    }

    object FromMap : NavigableDestinations("from_map") {
        fun createRoute() = route
    }
}

package com.cydaza.rider.presentation.customviews.map

import android.graphics.Rect
import androidx.annotation.DrawableRes

import com.google.android.gms.maps.model.LatLng

import mapdomain.MapPoint

/** What the map view places; the id becomes the map marker's tag. */
sealed class MapMarker(val id: String) {

    /** Where a label's text stands next to its icon, once laid out. */
    var anchor: MarkerAnchor? = null

    /** A vehicle whose icon is downloaded; it turns and slides as it moves. */
    class Vehicle(id: String, val position: LatLng, val iconUrl: String, val rotation: Double? = null) : MapMarker(id)

    class Pin(id: String, val point: MapPoint, @DrawableRes val icon: Int) : MapMarker(id)

    /** An icon with a text bubble beside it; the frames are the sizes of the bubble and of the icon. */
    open class Label(id: String, val point: MapPoint, @DrawableRes val icon: Int, val text: String) : MapMarker(id) {
        var textFrame: Rect? = null
        var iconFrame: Rect? = null
    }

    /** A label whose bubble shows a downloaded image; it falls back to the plain label when the download fails. */
    class RemoteImage(
        id: String,
        point: MapPoint,
        @DrawableRes icon: Int,
        text: String,
        val imageUrl: String,
        val imageSize: Int? = null
    ) : Label(id, point, icon, text)

    /** A selectable item on the map, with its title. */
    class Item(id: String, val point: MapPoint, @DrawableRes val icon: Int, val title: String) : MapMarker(id)

    class Stop(id: String, val point: MapPoint, @DrawableRes val icon: Int) : MapMarker(id)

    class IntermediateStop(id: String, val point: MapPoint) : MapMarker(id)

    /** The driver's car, with an optional halo drawn under it. */
    class Driver(id: String, val point: MapPoint, @DrawableRes val icon: Int, @DrawableRes val atmosphereDrawable: Int? = null) :
        MapMarker(id)
}

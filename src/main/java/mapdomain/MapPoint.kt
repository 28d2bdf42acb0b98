package mapdomain

import com.google.android.gms.maps.model.LatLng

/** A point on the map in degrees. */
data class MapPoint(
    val latitude: Double,
    val longitude: Double
) {
    fun toLatLng() = LatLng(latitude, longitude)
}

/** The points the camera must show. */
data class MapBounds(val points: List<MapPoint>)

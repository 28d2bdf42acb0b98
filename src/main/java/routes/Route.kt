package routes

import com.google.android.gms.maps.model.LatLng

/** A route's path on the map. */
class Route(val points: List<LatLng>)

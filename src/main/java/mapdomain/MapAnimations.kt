/*
 * Map helpers that read the camera's zoom and slide a marker to a new spot over one second by
 * linear interpolation of latitude and longitude.
 */
package mapdomain

import android.animation.ValueAnimator
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

private const val MARKER_MOVE_DURATION_MS = 1000L

fun GoogleMap.currentZoom(): Float = cameraPosition.zoom

/** Slides the marker in a straight line from where it is to the new position. */
fun animateMarkerPosition(marker: Marker, to: LatLng) {
    // The start is read once, so every frame interpolates from it, not from the marker's moving
    // position.
    val from = marker.position
    ValueAnimator.ofFloat(0f, 1f).apply {
        duration = MARKER_MOVE_DURATION_MS
        addUpdateListener {
            val fraction = it.animatedFraction.toDouble()
            // Each frame sets from + (to − from) × fraction; halfway from latitude 10 to 12 gives
            // 11.
            marker.position = LatLng(
                from.latitude + (to.latitude - from.latitude) * fraction,
                from.longitude + (to.longitude - from.longitude) * fraction
            )
        }
        start()
    }
}

/*
 * Renames the map view's listener contracts for the screens to implement, with camera idle reduced
 * to a call without arguments.
 */
package app.core.rider.ui.components.map

import com.cydaza.rider.presentation.customviews.map.MapContract
import com.google.android.gms.maps.model.LatLngBounds

/** The map view's listeners under the names the screens implement. */
interface MapCallbacks {
    interface CameraIdleListener : MapContract.OnMapCameraIdle {
        fun onMapCameraIdle()

        /**
         * The camera's bounds and zoom are dropped, so implementers only learn that the camera
         * came to rest.
         */
        override fun onCameraIdle(bounds: LatLngBounds, zoom: Float?) = onMapCameraIdle()
    }

    interface MapReadyListener : MapContract.OnMapReadyListener

    interface RawMarkerClickListener : MapContract.OnRawMarkerClickListener

    interface MapClickListener : MapContract.OnMapClickListener
}

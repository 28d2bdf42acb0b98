/*
 * Wraps the map view's updateMarkerPosition as a function object taking a marker and a completion
 * callback.
 */
package com.cydaza.rider.presentation.customviews.map

class VehicleMarkerPositionReference(private val receiver: CydazaGoogleMapView) :
    Function2<MapMarker, Function0<Unit>, Unit> {
    override fun invoke(mapMarker: MapMarker, completion: Function0<Unit>) {
        receiver.updateMarkerPosition(mapMarker, completion)
    }
}

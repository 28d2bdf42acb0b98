/*
 * Declares everything a screen can ask of the map view. The host forwards its lifecycle through
 * the onXMap calls, and blocks that need the map are registered per caller id to run once the map
 * is ready or loaded. Camera, marker, route and pulse calls then act on the map. Listeners are
 * nullable properties, each holding one listener that a screen sets or clears.
 */
package com.cydaza.rider.presentation.customviews.map

import android.os.Bundle

import com.cydaza.rider.domain.deviceposition.model.Point
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker

import mapdomain.GestureConfig
import mapdomain.MapBounds
import mapdomain.MapCallback
import mapdomain.MapPoint
import mapdomain.MapSettings
import mapdomain.MarkerIdentifier
import mapdomain.ZoomLevel

import markerstate.MarkerResult

import routes.Route

import transport.TransportMode

/** What a screen asks of the map view: its lifecycle, camera, markers, routes, pulse and listeners. */
interface MapContract {

    /**
     * Each slot holds a single listener, so setting one replaces whatever another caller set.
     */
    var onMapReadyListener: OnMapReadyListener?
    var onMapDragListener: OnMapDragListener?
    var onMarkerUpdateListener: OnMarkerUpdateListener?
    var onMarkerClickListener: OnMarkerClickListener?
    var onMapClickListener: OnMapClickListener?
    var onMapCameraIdle: OnMapCameraIdle?
    var onRawMarkerClickListener: OnRawMarkerClickListener?

    fun onCreateMap(savedInstanceState: Bundle?)
    fun onStartMap()
    fun onResumeMap()
    fun onPauseMap()
    fun onStopMap()
    fun onDestroyMap()
    fun onLowMemoryMap()

    /**
     * Blocks are keyed by the caller's id, the same key the matching clear calls take.
     */
    fun executeWhenReady(callerId: String, block: (MapContract) -> Unit)
    fun executeWhenLoaded(callerId: String, block: (MapContract) -> Unit)
    fun addOnReadyCallback(callback: MapCallback)
    fun addOnLoadedCallback(callback: MapCallback)
    fun clearOnReadyCallbacks(callerIdentifier: String)
    fun clearOnLoadedCallbacks(callerIdentifier: String)
    fun clearOnCameraIdleCallbacks(callerIdentifier: String)

    /**
     * Takes the camera start from the package's MapConfiguration, which is centred on a point or
     * fitted to points. configure takes MapSettings instead.
     */
    fun setConfiguration(configuration: MapConfiguration)
    fun configure(configuration: MapSettings)
    fun enableMyLocation()
    fun disableMyLocation()
    fun enableGestureHandler(point: MapPoint, config: GestureConfig)
    fun setPadding(bottomPadding: Int, topPadding: Int)
    fun setBottomPadding(bottom: Int)
    fun setTopPadding(top: Int)
    fun setLoadingAssets(value: Boolean)
    fun isMapIdle(): Boolean
    fun setMapIdle(idle: Boolean)

    fun centerOn(point: Point, onCompletion: () -> Unit = {})
    /**
     * zoomLevel is a raw float here, unlike ZoomLevel in moveToZoomLevel. The duration defaults to
     * DEFAULT_CAMERA_DURATION_MS, which is 500.
     */
    fun moveTo(
        point: MapPoint,
        zoomLevel: Float,
        animated: Boolean = true,
        duration: Int = DEFAULT_CAMERA_DURATION_MS,
        completion: () -> Unit = {},
        cancel: () -> Unit = {}
    )
    fun moveToZoomLevel(point: MapPoint, zoom: ZoomLevel, animated: Boolean = true, completion: () -> Unit = {})
    fun zoomToBounds(bounds: MapBounds, padding: Int)
    fun fitMarkers(identifiersBounds: List<MarkerIdentifier>, padding: Int)

    fun addMarkers(points: Collection<MapMarker>, applyScaleFactor: Boolean = false, completion: (() -> Unit)? = null)
    fun replaceMarkers(points: Collection<MapMarker>, completion: (MarkerResult) -> Unit)
    fun moveMarkers(points: Collection<MapMarker>, completion: (() -> Unit)? = null)
    fun updateVehicles(vehicles: Collection<MapMarker>, completion: (() -> Unit)? = null)
    /**
     * The tag is a MapMarker id. fromAnchor may be null, and MarkerAnchor.isSameAs treats null as
     * different.
     */
    fun updateMarkerAnchors(tag: String, fromAnchor: MarkerAnchor?, toAnchor: MarkerAnchor)
    fun updateDriverPosition(latLng: LatLng, bearing: Float)
    fun getCurrentMarkers(): List<MapMarker>
    fun getDriverMarker(): Marker?
    fun clearMarkers()
    fun clearVehicleMarkers()

    fun drawRoutes(mode: TransportMode, routes: List<Route>, withZoomPadding: Int? = null)
    fun clearRoutes()

    fun showPulse(point: Point)
    fun hidePulse()

    /**
     * Receives the raw GoogleMap, so the listener can use calls this contract does not expose.
     */
    interface OnMapReadyListener {
        fun onMapReady(map: GoogleMap)
    }

    interface OnMapDragListener {
        fun onMapDragStart()
        fun onMapDragEnd(center: Point, movedByUser: Boolean)
    }

    /** Nothing in the view calls it yet; screens set it. */
    interface OnMarkerUpdateListener

    interface OnMarkerClickListener {
        fun onMarkerClick(marker: MapMarker)
    }

    interface OnMapClickListener {
        fun onMapClick(latLng: LatLng)
    }

    /**
     * zoom may be null, so listeners must handle a missing zoom level.
     */
    interface OnMapCameraIdle {
        fun onCameraIdle(bounds: LatLngBounds, zoom: Float?)
    }

    /**
     * Unlike OnMarkerClickListener, this receives the GoogleMap Marker rather than a MapMarker.
     */
    interface OnRawMarkerClickListener {
        fun onMarkerClick(marker: Marker)
    }

    companion object {
        /**
         * The default camera move duration for moveTo.
         */
        const val DEFAULT_CAMERA_DURATION_MS = 500
    }
}

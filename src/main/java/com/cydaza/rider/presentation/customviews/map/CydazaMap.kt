package com.cydaza.rider.presentation.customviews.map

import com.cydaza.rider.domain.deviceposition.model.Point
import maps.LoadedCallback
import maps.MapConfiguration
import maps.MapPoint
import maps.MarkerStyle
import maps.ZoomLevel

/** The map as the favourite place's confirm screen calls it; [CydazaGoogleMapView] is it. */
interface CydazaMap {
    fun setOnMapReadyListener(listener: OnMapReadyListener)
    fun setOnMarkerUpdateListener(listener: OnMarkerUpdateListener)
    fun addOnLoadedCallback(callback: LoadedCallback)
    fun configure(configuration: MapConfiguration)
    fun centerOn(point: MapPoint, zoom: ZoomLevel)

    /** Shows the marker over the map's centre: the point under it moves as the rider drags the map. */
    fun startMovingPoint(point: MapPoint, style: MarkerStyle)

    interface OnMapReadyListener : MapContract.OnMapReadyListener

    /** Told the point under the moving marker once the rider has dragged the map. */
    interface OnMarkerUpdateListener : MapContract.OnMarkerUpdateListener {
        fun onPointSelected(point: Point)
    }
}

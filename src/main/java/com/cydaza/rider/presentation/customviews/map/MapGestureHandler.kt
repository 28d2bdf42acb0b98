package com.cydaza.rider.presentation.customviews.map

import android.view.MotionEvent
import android.view.ScaleGestureDetector

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap

import mapdomain.GestureConfig
import mapdomain.MapPoint
import mapdomain.currentZoom

import kotlin.math.ln

/**
 * Pinch zoom that keeps the camera on one point, within the configured zoom limits. The view turns
 * the map's own gestures off before it starts one, and hands it every touch event.
 */
internal class MapGestureHandler(
    private val map: GoogleMap,
    view: CydazaGoogleMapView,
    private val config: GestureConfig
) {
    private var point: MapPoint? = null

    private val scaleDetector = ScaleGestureDetector(view.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val target = point ?: return false
            // Doubling the finger span zooms in one level.
            val zoom = (map.currentZoom() + (ln(detector.scaleFactor.toDouble()) / ln(2.0)).toFloat())
                .coerceIn(config.minZoom.level, config.maxZoom.level)
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(target.toLatLng(), zoom))
            return true
        }
    })

    fun start(point: MapPoint) {
        this.point = point
        map.setMinZoomPreference(config.minZoom.level)
        map.setMaxZoomPreference(config.maxZoom.level)
        map.moveCamera(CameraUpdateFactory.newLatLng(point.toLatLng()))
    }

    fun onTouchEvent(ev: MotionEvent): Boolean = scaleDetector.onTouchEvent(ev)
}

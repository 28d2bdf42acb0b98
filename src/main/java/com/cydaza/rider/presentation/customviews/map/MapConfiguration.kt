package com.cydaza.rider.presentation.customviews.map

import mapdomain.MapPoint
import mapdomain.ZoomLevel

/** Where the camera starts once the map is set up. */
sealed class MapConfiguration {
    /** On a point at a zoom level; without a point, far out over (0, 0). */
    class Centered(val point: MapPoint?, val zoom: ZoomLevel = ZoomLevel.DEFAULT) : MapConfiguration()

    /** On the middle of the points' bounding box. */
    class FitPoints(val points: List<MapPoint>, val zoom: ZoomLevel = ZoomLevel.DEFAULT) : MapConfiguration()
}

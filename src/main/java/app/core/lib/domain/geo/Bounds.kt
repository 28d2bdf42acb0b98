package app.core.lib.domain.geo

import com.cydaza.movo.domain.regions.MovoPoint

/** The rectangle from its south-west to its north-east corner. */
data class Bounds(val southWest: MovoPoint, val northEast: MovoPoint) {

    /** The smallest bounds holding these and the point. */
    fun extend(point: MovoPoint) = Bounds(
        MovoPoint(minOf(southWest.lat, point.lat), minOf(southWest.long, point.long)),
        MovoPoint(maxOf(northEast.lat, point.lat), maxOf(northEast.long, point.long))
    )

    fun contains(point: MovoPoint) =
        point.lat in southWest.lat..northEast.lat && point.long in southWest.long..northEast.long
}

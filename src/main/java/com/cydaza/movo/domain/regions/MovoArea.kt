/*
 * Models an area that is either included or excluded, with containment tested against the bounding
 * box of its points. The bounding box is rebuilt on each access by extending a bounds seeded with
 * the first point.
 */
package com.cydaza.movo.domain.regions

import app.core.lib.domain.geo.Bounds
import app.core.main.domain.extensions.isNull
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class MovoArea(
    val exclude: Boolean,
    val polygon: List<MovoPoint>
) {
    val included = !exclude

    val bounds: Bounds
        get() {
            // Throws on an empty polygon, since first() needs at least one point.
            val firstPoint = polygon.first()
            val initBounds = Bounds(firstPoint, firstPoint)

            return polygon.fold(initBounds) { acc, movoPoint ->
                acc.extend(movoPoint)
            }
        }

    infix fun contains(point: MovoPoint): Boolean {
        return bounds.contains(point)
    }

    // True when no point of the given area lies outside this area's bounds
    infix fun contains(area: MovoArea): Boolean {
        return area.polygon.firstOrNull { !(this contains it) }.isNull()
    }
}

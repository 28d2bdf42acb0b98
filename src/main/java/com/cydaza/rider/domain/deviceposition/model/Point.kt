/*
 * Holds a coordinate pair with an accuracy value, classifies how near two points are, and builds
 * string keys and text from the coordinates.
 */
package com.cydaza.rider.domain.deviceposition.model

import proximity.Proximity
import com.cydaza.rider.domain.utils.DontObfuscate
import java.io.Serializable
import kotlin.math.abs

@DontObfuscate
data class Point(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val accuracy: Float
) : Serializable {

    constructor() : this(0.0, 0.0, 9.223372E18f)

    /**
     * Takes latitude from the list's first element and longitude from its last; an empty list
     * throws NoSuchElementException.
     */
    constructor(loc: List<Double>, accuracy: Float = 0.0F) : this(loc.first(), loc.last(), accuracy)

    fun compare(other: Point): Proximity {
        val latDiff = abs(latitude - other.latitude)
        val lngDiff = abs(longitude - other.longitude)
        return when {
            latDiff == 0.0 && lngDiff == 0.0 -> Proximity.EQUAL
            // Each axis is compared on its own: differences of 0.004 and 0.001 give CLOSE, while
            // 0.004 and 0.006 give FAR.
            latDiff < 0.005 && lngDiff < 0.005 -> Proximity.CLOSE
            else -> Proximity.FAR
        }
    }

    fun isDifferentTo(other: Point) = compare(other) != Proximity.EQUAL

    /**
     * A zero on either axis makes the point invalid, so zero is never valid.
     */
    fun isValid() = latitude != 0.0 && longitude != 0.0

    fun getKey() = "$latitude:$longitude:$accuracy"

    companion object {
        val zero = Point(0.0, 0.0, 0f)
        fun emptyPoint() = zero
        private val testStart = Point(40.388092, -3.6921207, 15f)
        private val testEnd = Point(40.394310, -3.6930967, 15f)
        private val testStartDriver = Point(40.392856, -3.6970337, 15f)
        private val testNonPreciseEnough = Point(40.388092, -3.6921207, 100f)

    }

    override fun toString(): String {
        return "$latitude,$longitude"
    }
}

package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Point

object QuadUtils {
    /**
     * Counts polygon's area by Gauss's up a vector multiplication
     *
     * @param points polygon's [Array] of [Point]
     * @return an area of polygon in pixels
     */
    @JvmStatic
    fun polygonArea(points: Array<Point>): Int {
        var sum = 0
        val size = points.size
        for (i in 0 until size) {
            sum += points[i].x * points[(i + 1) % size].y
        }
        for (i in 0 until size) {
            sum -= points[i].x * points[(i + size - 1) % size].y
        }
        return sum / 2
    }
}

package com.zenratro.graphics

import androidx.annotation.Keep

import com.zenratro.math.geometry.Vector2

/**
 * A two-dimensional size consisting of width and height measurements.
 */
@Keep
class Dimension(
    /**
     * Width measurement in pixels.
     */
    val width: Int,
    /**
     * Height measurement in pixels.
     */
    val height: Int
) {
    /**
     * Creates a Dimension with width and height set to rounded values of points x and y from a
     * specified Point.
     */
    constructor(p: Vector2) : this(Math.rint(p.x).toInt(), Math.rint(p.y).toInt())

    /**
     * Image aspect ratio.
     */
    fun aspectRatio() = height.toDouble() / width

    /**
     * Width and height of flipped image.
     */
    fun flipAxis() = Dimension(height, width)

    /**
     * Image surface in pixels.
     */
    fun surface() = width * height

    /**
     * Converts this object into a Point.
     */
    fun toPoint() = Vector2(width.toDouble(), height.toDouble())

    /**
     * Uses the runtime class name, so Dimension(640, 480) prints "Dimension[width=640,
     * height=480]".
     */
    override fun toString() = "${this::class.simpleName}[width=$width, height=$height]"
}

/*
 * Models an axis-aligned rectangle as a top-left position plus a size vector, and derives corners,
 * size ratios and containment tests from them. The corner order from get and boundaries is
 * top-left, top-right, bottom-right, bottom-left, with larger y lower as in Rect. The overlap
 * tests and times unpack that order by position. Transforms go through Matrix.times(Vector2). The
 * companion builds rectangles from Android Point and Rect values, centers one in a parent and
 * computes a fit scale.
 */
package com.zenratro.math.geometry

import android.graphics.Point
import android.graphics.Rect
import androidx.annotation.Keep
import kotlin.math.max
import kotlin.math.min

@Keep
class Rectangle(val position: Vector2, val dimensions: Vector2) {
    constructor(x: Int, y: Int, width: Int, height: Int) : this(Vector2(x, y), Vector2(width, height))
    constructor(value: Int) : this(Vector2(value, value), Vector2(value, value))
    constructor(positionValue: Int, sizeValue: Int) : this(Vector2(positionValue, positionValue),
            Vector2(sizeValue, sizeValue))
    constructor(x: Float, y: Float, width: Float, height: Float) : this(Vector2(x, y), Vector2(width, height))
    constructor(x: Double, y: Double, width: Double, height: Double) : this(Vector2(x, y), Vector2(width, height))
    constructor(x: Long, y: Long, width: Long, height: Long) : this(Vector2(x, y), Vector2(width, height))

    fun absoluteCenter(): Vector2 = position + center()
    fun aspectRatio(): Double = width() / height()
    fun area(): Double = dimensions.area()
    /**
     * A ratio, not a difference: a 50-unit area against a 200-unit one gives 0.25.
     */
    fun areaDelta(other: Rectangle): Double = area() / other.area()
    fun center(): Vector2 = dimensions / 2
    fun height(): Double = dimensions.y
    /**
     * Position and dimensions must both dot to zero with themselves, so a zero-size rectangle away
     * from the origin is not empty.
     */
    fun isEmpty(): Boolean = position.dot(position) == 0.0 && dimensions.dot(dimensions) == 0.0
    fun isNotEmpty(): Boolean = !isEmpty()
    /**
     * Converts to left, top, right, bottom, truncating with toInt: position (1.7, 2.2) and size
     * (3.6, 1.5) give Rect(1, 2, 5, 3).
     */
    fun toRect(): Rect = Rect(position.x.toInt(), position.y.toInt(), (position.x + dimensions.x).toInt(),
            (position.y + dimensions.y).toInt())
    fun width(): Double = dimensions.x

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is Rectangle) return false
        return position == other.position && dimensions == other.dimensions
    }

    operator fun get(index: Int): Vector2 {
        // Corners for Rectangle(1, 2, 3, 4): 0 = (1, 2), 1 = (4, 2), 2 = (4, 6), 3 = (1, 6).
        return when (index) {
            0 -> position
            1 -> Vector2((position + dimensions).x, position.y)
            2 -> position + dimensions
            3 -> Vector2(position.x, (position + dimensions).y)
            else -> throw IndexOutOfBoundsException("Index $index is out of bounds.")
        }
    }

    override fun hashCode(): Int = position.hashCode() * 31 + dimensions.hashCode()

    fun intersects(other: Rectangle): Boolean {
        val (p0, p1, _, p3) = boundaries()
        val (r0, r1, _, r3) = other.boundaries()

        // Strict comparisons, so rectangles that only share an edge don't intersect; left and
        // right come from corners 0 and 1, top and bottom from 0 and 3.
        return p0.x < r1.x &&
                p1.x > r0.x &&
                p0.y < r3.y &&
                p3.y > r0.y
    }

    fun envelops(other: Rectangle): Boolean {
        val (p0, p1, p2, p3) = boundaries()
        val (t0, t1, t2, t3) = other.boundaries()

        // True when other lies inside this rectangle with edges allowed to touch; each corner of
        // this must sit on or beyond the matching corner of other.
        return p0.x <= t0.x &&
                p0.y <= t0.y &&
                p1.x >= t1.x &&
                p1.y <= t1.y &&
                p2.x >= t2.x &&
                p2.y >= t2.y &&
                p3.x <= t3.x &&
                p3.y >= t3.y
    }

    fun overlays(other: Rectangle): Boolean {
        val (p0, p1, p2, p3) = boundaries()
        val (t0, t1, t2, t3) = other.boundaries()

        // Mirror of envelops: true when this rectangle lies inside other.
        return p0.x >= t0.x &&
                p0.y >= t0.y &&
                p1.x <= t1.x &&
                p1.y >= t1.y &&
                p2.x <= t2.x &&
                p2.y <= t2.y &&
                p3.x >= t3.x &&
                p3.y <= t3.y
    }

    fun within(other: Rectangle): Boolean {
        val tl = position
        val br = position + dimensions

        // Only the top-left and bottom-right corners are tested, both inclusively.
        return other.contains(tl) && other.contains(br)
    }

    fun contains(p: Vector2): Boolean {
        val tl = position
        val br = tl + dimensions

        // Closed ranges include the edges; a negative width or height makes the range empty, so
        // the result is false.
        return p.x in tl.x..br.x && p.y in tl.y..br.y
    }

    operator fun times(matrix: Matrix): Rectangle {
        val nodes = boundaries()
        // Three corners are transformed and the result is rebuilt axis-aligned from top-left,
        // top-right and bottom-left, so rotation or shear off the axes is dropped. A matrix
        // doubling x and tripling y turns (1, 1, 2, 2) into (2, 3, 4, 6).
        val br = matrix * nodes[3]
        val tl = matrix * nodes[0]
        val tr = matrix * nodes[1]
        return Rectangle(tl, Vector2(tr.x - tl.x, br.y - tl.y))
    }

    fun merge(other: Rectangle): Rectangle {
        val p1 = position + dimensions
        val p2 = other.position + other.dimensions
        // Bounding box of both: (0, 0, 2, 2) merged with (1, 3, 2, 1) gives position (0, 0) and
        // size (3, 4).
        val pos = Vector2(min(position.x, other.position.x), min(position.y, other.position.y))
        val dim = Vector2(max(p1.x, p2.x) - pos.x, max(p1.y, p2.y) - pos.y)
        return Rectangle(pos, dim)
    }

    /**
     * A new array each call, in get's corner order, which the destructuring above relies on.
     */
    fun boundaries(): Array<Vector2> =
            arrayOf(
                    get(0),
                    get(1),
                    get(2),
                    get(3)
            )

    override fun toString(): String = "${this::class.simpleName}[position=$position, dimensions=$dimensions]"

    companion object RectangleFactory {
        private val EMPTY = Rectangle(0, 0, 0, 0)

        fun empty(): Rectangle = EMPTY

        @JvmStatic
        fun from(point: Point): Rectangle = Rectangle(0, 0, point.x, point.y)

        @JvmStatic
        fun from(point: Point, parent: Rectangle): Rectangle {
            val rect = Vector2.from(point)

            // Subtract the dimensions of the parent to obtain the distance to the center of the
            // rect in the x and y axis respectively
            val center = (parent.dimensions - rect) / 2.0
            val position = parent.position + center

            return Rectangle(position.x, position.y, rect.x, rect.y)
        }

        @JvmStatic
        fun from(point: Point, parent: Vector2): Rectangle {
            val rect = Vector2.from(point)

            // Subtract the dimensions of the parent to obtain the distance to the center of the
            // rect in the x and y axis respectively
            val position = (parent - rect) / 2.0
            return Rectangle(position.x, position.y, rect.x, rect.y)
        }

        @JvmStatic
        fun from(point: Vector2): Rectangle = Rectangle(Vector2(0, 0), point)

        @JvmStatic
        fun from(rect: Rect): Rectangle = Rectangle(rect.left, rect.top, rect.width(), rect.height())

        @JvmStatic
        fun fit(rectangle: Rectangle, onto: Rectangle): Double {
            return if (onto.aspectRatio() >= 1.0) { // Landscape
                if (rectangle.aspectRatio() > 1.0) { // Landscape
                    onto.dimensions.x / rectangle.dimensions.x
                } else { // Portrait
                    onto.dimensions.y / rectangle.dimensions.y
                }
            } else { // Portrait
                if (rectangle.aspectRatio() < 1.0) { // Portrait
                    onto.dimensions.y / rectangle.dimensions.y
                } else { // Landscape
                    onto.dimensions.x / rectangle.dimensions.x
                }
            }
        }
    }
}

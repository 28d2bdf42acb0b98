package com.zenratro.math.geometry

import android.graphics.Point
import android.graphics.PointF
import androidx.annotation.Keep
import kotlin.math.absoluteValue
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

@Keep
class Vector2 constructor(
    var x: Double = 0.0,
    var y: Double = 0.0
) {

    constructor(x: Int, y: Int) : this(x.toDouble(), y.toDouble())

    constructor(x: Float, y: Float) : this(x.toDouble(), y.toDouble())

    constructor(x: Long, y: Long) : this(x.toDouble(), y.toDouble())

    fun magnitude() = sqrt(dot())

    /**
     * This is the product of the components, so it is negative when exactly one of them is: (2,-3)
     * gives -6.
     */
    fun area() = x * y

    /**
     * The result is in radians within [-π, π] from the positive x axis, and rotate adds phi to it.
     */
    fun angle() = atan2(y, x)

    fun dot(v: Vector2) = x * v.x + y * v.y

    private fun dot() = dot(this)

    operator fun get(index: Int) = when (index) {
        0 -> x
        1 -> y
        else -> throw IndexOutOfBoundsException("Index $index is out of bounds.")
    }

    operator fun plus(v: Vector2) = this.add(v)
    operator fun plus(phi: Float) = this.plus(phi.toDouble())
    /**
     * Compound operators write the new result into this through assign, so every holder of this
     * instance sees the change.
     */
    operator fun plusAssign(v: Vector2) = this.assign(plus(v))
    operator fun plusAssign(phi: Float) = plusAssign(phi.toDouble())

    operator fun minus(v: Vector2) = this.subtract(v)
    operator fun minus(phi: Float) = this.minus(phi.toDouble())
    operator fun minusAssign(v: Vector2) = this.assign(minus(v))
    operator fun minusAssign(phi: Float) = minusAssign(phi.toDouble())

    operator fun times(lambda: Double) = this.multiply(lambda)
    operator fun times(lambda: Long) = this.times(lambda.toDouble())
    operator fun times(lambda: Int) = this.times(lambda.toDouble())
    operator fun times(lambda: Float) = this.times(lambda.toDouble())
    operator fun times(lambda: Vector2) = Vector2(this.x * lambda.x, this.y * lambda.y)
    operator fun times(matrix: Matrix) = matrix * this
    operator fun timesAssign(lambda: Double) = this.assign(times(lambda))
    operator fun timesAssign(lambda: Long) = timesAssign(lambda.toDouble())
    operator fun timesAssign(lambda: Int) = timesAssign(lambda.toDouble())
    operator fun timesAssign(lambda: Float) = timesAssign(lambda.toDouble())
    /**
     * The component-wise product is done in place, so (2,3) *= (4,5) leaves (8,15).
     */
    operator fun timesAssign(lambda: Vector2) {
        this.x *= lambda.x
        this.y *= lambda.y
    }

    operator fun timesAssign(matrix: Matrix) = this.assign(matrix.times(this))
    operator fun div(lambda: Double) = this.divide(lambda)
    operator fun div(lambda: Long) = this.div(lambda.toDouble())
    operator fun div(lambda: Int) = this.div(lambda.toDouble())
    operator fun div(lambda: Float) = this.div(lambda.toDouble())
    /**
     * This is component-wise with no zero check, unlike div(Double), so a zero component in v
     * gives an infinite or NaN component.
     */
    operator fun div(v: Vector2) = Vector2(this.x / v.x, this.y / v.y)
    operator fun divAssign(lambda: Double) = this.assign(div(lambda))
    operator fun divAssign(lambda: Long) = divAssign(lambda.toDouble())
    operator fun divAssign(lambda: Int) = divAssign(lambda.toDouble())
    operator fun divAssign(lambda: Float) = divAssign(lambda.toDouble())
    operator fun divAssign(v: Vector2) = this.assign(div(v))

    /**
     * Adding a Double rotates the vector by phi radians rather than offsetting its components, and
     * the Float overloads of plus and minus route here too. (1,0) + π/2 gives about (6e-17, 1),
     * because the result is rebuilt from magnitude and angle.
     */
    operator fun plus(phi: Double) = this.rotate(phi)
    operator fun plusAssign(phi: Double) = this.assign(plus(phi))

    operator fun minus(phi: Double) = this.rotate(-phi)
    operator fun minusAssign(phi: Double) = this.assign(minus(phi))

    /**
     * The sign is that of |this| times (the length of v along this, minus |this|). With this=(2,0)
     * and v=(5,1) that is 2*(5-2) = 6 > 0, so this ranks below v. A zero this always compares as
     * 0.
     */
    operator fun compareTo(v: Vector2): Int {
        val dot = this.dot(v.project(this) - this)
        return when {
            dot > 0.0 -> -1
            dot < 0.0 -> 1
            else -> 0
        }
    }

    /**
     * Adds the provided vector to the current vector
     * @param v The vector to add
     * @return A new vector that is the result of the addition operation
     */
    fun add(v: Vector2) = Vector2(this.x + v.x, this.y + v.y)

    /**
     * Subtracts the provided vector from the current vector
     * @param v The vector to subtract
     * @return A new vector that is the result of the subtraction operation
     */
    fun subtract(v: Vector2) = Vector2(this.x - v.x, this.y - v.y)

    /**
     * Multiplies the current vector by the provided value
     * @param lambda The value to multiply
     * @return A new vector that is the result of the multiplication operation
     */
    fun multiply(lambda: Double) = Vector2(this.x * lambda, this.y * lambda)

    /**
     * Divides the current vector by the provided value
     * @param lambda The value to divide by
     * @return A new vector that is the result of the division operation. If the scalar is 0 then the returned
     * vector is the zero vector.
     */
    fun divide(lambda: Double) = if (lambda == 0.0) ZERO else Vector2(this.x / lambda, this.y / lambda)

    /**
     * Normalizes the vector by dividing the vector by its magnitude
     */
    fun normalize() = magnitude().let {
        // A zero magnitude returns the companion ZERO instance itself rather than a new vector,
        // and div(Double) does the same for a zero divisor.
        if (it == 0.0) ZERO else this.div(it)
    }

    /**
     * Flips the the x and y axis of the current vector
     * @return A new vector with the flipped axes
     */
    fun flipAxis() = Vector2(this.y, this.x)

    /**
     * Converts this vector into a [Point] instance
     * @return The Point instance representing the vector.
     * @see Point
     */
    fun toPoint() = Point(this.x.toInt(), this.y.toInt())

    /**
     * The ratio of the area of this vector to the area of [other].
     *
     * @return the area ratio between the provided vectors, or 0 if [other] has no area.
     */
    fun relativeAreaDelta(other: Vector2): Double = other.area().let {
        // (2,3) against (3,4) gives 6/12 = 0.5, and a zero-area other returns 0 instead of
        // dividing.
        if (it == 0.0) 0.0 else this.area().div(it)
    }

    /**
     * The absolute area delta of provided vectors.
     * The relationship between the provided vectors is ignored resulting always in a non-negative value
     *
     * @return the area delta between the provided vectors.
     */
    fun absoluteAreaDelta(other: Vector2): Double = (this.area() - other.area()).absoluteValue

    /**
     * Copies the data in the other vector into this one
     */
    fun assign(v: Vector2) {
        this.x = v.x
        this.y = v.y
    }

    /**
     * Copies all the data from the current vector into a new one
     */
    fun copy() = Vector2(this.x, this.y)

    /**
     * Rotates the current vector by the provided angle in radians
     * @param phi The angle to rotate in radians. If the value is positive, then the rotation will be clockwise. If
     * the value is negative, then it will rotate counterclockwise
     * @return A new vector that is the result of the operation on the current vector
     */
    fun rotate(phi: Double) = Vector2(
        this.magnitude() * cos(this.angle() + phi),
        this.magnitude() * sin(this.angle() + phi))

    fun rotate(phi: Float) = rotate(phi.toDouble())

    /**
     * Projects the current vector onto the provided vector.
     * @param v The vector which the current vector will be projected onto
     * @return A new vector that is the result of the operation on the current vector. A normalized [v] is used thus
     * the length of [v] is irrelevant.
     */
    fun project(v: Vector2): Vector2 {
        val normalized = v.normalize()
        return (normalized.magnitude().let {
            // A normalized v has magnitude 1 unless v is zero, so the result is (this·n)n. (3,4)
            // onto (10,0) gives (3,0), and a zero v gives ZERO.
            if (it == 0.0) ZERO else normalized.times(this.dot(normalized) / it)
        })
    }

    override fun hashCode() = this.x.hashCode() * 31 + this.y.hashCode()

    override fun equals(other: Any?): Boolean = when {
        other === null -> false
        other !is Vector2 -> false
        else -> {
            this.x == other.x && this.y == other.y
        }
    }

    override fun toString() =
        "${this::class.simpleName}[x=${this.x}, y=${this.y}]"

    companion object {

        /**
         * Returns the zero vector
         */
        @JvmStatic
        val ZERO = Vector2(0, 0)

        /**
         * Uses a Point instance to create a new vector
         * @param point The point to use to create the new vector
         * @return A new vector based on the Point instance provided
         * @see Point
         */
        @JvmStatic
        fun from(point: Point) = Vector2(point.x, point.y)

        /**
         * Uses a PointF instance to create a new vector
         */
        @JvmStatic
        fun from(point: PointF) = Vector2(point.x, point.y)
    }
}

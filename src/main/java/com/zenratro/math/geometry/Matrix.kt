/*
 * Holds a 3x3 matrix as nine doubles in row-major order, with element-wise arithmetic, matrix and
 * vector products, and an inverse built from the determinant, cofactors and adjugate. Arithmetic
 * returns new matrices, while the set operators write into the receiver. Every element access goes
 * through get or set, which bounds-check first. The companion builds translate, shear, scale,
 * squeeze and flip matrices by copying Identity.get() and overwriting a few entries, and
 * times(Vector2) applies them to points.
 */
package com.zenratro.math.geometry

import androidx.annotation.Keep
import math.Angle
import math.Identity
import kotlin.math.tan

@Keep
class Matrix(
        private val data: DoubleArray = DoubleArray(9)
) {

    /**
     * Only a nine-element array is accepted; the default is nine zeros.
     */
    init {
        if (data.size != 9) throw IllegalArgumentException("An affine transformation matrix requires three " +
                "dimensions.")
    }

    operator fun minus(m: Matrix): Matrix {
        val result = Matrix()
        for (i in result.data.indices) {
            result[i] = this[i] - m[i]
        }

        return result
    }

    operator fun plus(m: Matrix): Matrix {
        val result = Matrix()
        for (i in result.data.indices) {
            result[i] = this[i] + m[i]
        }

        return result
    }

    /**
     * Each numeric overload widens to Double and delegates, so only the Double versions hold
     * logic.
     */
    operator fun times(s: Long): Matrix = times(s.toDouble())

    operator fun times(s: Int): Matrix = times(s.toDouble())

    operator fun times(s: Float): Matrix = times(s.toDouble())

    operator fun times(s: Double): Matrix {
        val result = Matrix()
        for (i in result.data.indices) {
            result[i] = this[i] * s
        }

        return result
    }

    operator fun set(index: Int, value: Long) {
        set(index, value.toDouble())
    }

    operator fun set(index: Int, value: Int) {
        set(index, value.toDouble())
    }

    operator fun set(index: Int, value: Float) {
        set(index, value.toDouble())
    }

    operator fun set(index: Int, value: Double) {
        assertLimits(index)
        data[index] = value
    }

    operator fun set(row: Int, col: Int, value: Long) {
        set(row, col, value.toDouble())
    }

    operator fun set(row: Int, col: Int, value: Int) {
        set(row, col, value.toDouble())
    }

    operator fun set(row: Int, col: Int, value: Float) {
        set(row, col, value.toDouble())
    }

    operator fun set(row: Int, col: Int, value: Double) {
        assertLimits(row, col)
        // Row-major: entry (row, col) lives at row * 3 + col, so (1, 2) maps to index 5.
        data[toIndex(row, col)] = value
    }

    operator fun get(index: Int): Double {
        assertLimits(index)
        return data[index]
    }

    operator fun get(row: Int, col: Int): Double {
        assertLimits(row, col)
        return data[toIndex(row, col)]
    }

    /**
     * Entry (i, j) sums this[i, k] * m[k, j] over k, so when the product multiplies a vector, m
     * acts first.
     */
    operator fun times(m: Matrix): Matrix {
        val result = Matrix()

        // Perform the multiplication
        for (i in 0..2) {
            for (j in 0..2) {
                var e = 0.0
                for (k in 0..2) {
                    e += this[i, k] * m[k, j]
                }

                result[i, j] = e
            }
        }

        return result
    }

    /**
     * Treats the vector as (x, y, 1), so column 2 acts as an offset, and the third output is
     * dropped without dividing by it. With row 0 equal to (1, 0, 5), the point (1, 1) gets x = 1 +
     * 0 + 5 = 6.
     */
    operator fun times(v: Vector2): Vector2 {
        val values = doubleArrayOf(v.x, v.y, 1.0)
        val transformed = DoubleArray(3)

        for (i in 0..2) {
            var r = 0.0
            for (j in 0..2) {
                r += this[i, j] * values[j]
            }

            transformed[i] = r
        }

        return Vector2(transformed[0], transformed[1])
    }

    fun copyOf(): Matrix {
        return Matrix(data.copyOf())
    }

    fun transpose(): Matrix {
        // Every entry is overwritten below, so the starting values from Identity.get() don't reach
        // the result.
        val result: Matrix = Identity.get().copyOf()
        for (i in 0..2) {
            for (j in 0..2) {
                result[j, i] = this[i, j]
            }
        }

        return result
    }

    fun determinant(): Double {
        val result = get(0,0) * (get(1,1) * get(2,2) - get(1,2) * get(2,1)) -
                get(0,1) * (get(1,0) * get(2,2) - get(1,2) * get(2,0)) +
                get(0,2) * (get(1,0) * get(2,1) - get(1,1) * get(2,0))

        return result
    }

    /**
     * Each entry is the 2x2 minor left after deleting row i and column j, negated when i + j is
     * odd.
     */
    fun cofactor(): Matrix {
        val result = Matrix()

        result[0,0] =  (get(1,1) * get(2,2) - get(1,2) * get(2,1))
        result[0,1] = -(get(1,0) * get(2,2) - get(1,2) * get(2,0))
        result[0,2] =  (get(1,0) * get(2,1) - get(1,1) * get(2,0))
        result[1,0] = -(get(0,1) * get(2,2) - get(0,2) * get(2,1))
        result[1,1] =  (get(0,0) * get(2,2) - get(0,2) * get(2,0))
        result[1,2] = -(get(0,0) * get(2,1) - get(0,1) * get(2,0))
        result[2,0] =  (get(0,1) * get(1,2) - get(0,2) * get(1,1))
        result[2,1] = -(get(0,0) * get(1,2) - get(0,2) * get(1,0))
        result[2,2] =  (get(0,0) * get(1,1) - get(0,1) * get(1,0))

        return result
    }

    fun adjugate(): Matrix {
        return cofactor().transpose()
    }

    fun inverse(): Matrix {
        // Only a determinant of exactly 0.0 takes this branch, which yields an all-zero matrix
        // instead of throwing; otherwise the adjugate is scaled by 1 / determinant.
        if (determinant() == 0.0) {
            return Matrix()
        }

        return adjugate() * (1.0 / determinant())
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is Matrix) return false

        for (i in data.indices) {
            if (this[i] != other[i]) return false
        }

        return true
    }

    override fun hashCode(): Int = data.contentHashCode()

    override fun toString(): String =
            this::class.simpleName + "[\n" +
                    "\t${this[0]}, ${this[1]}, ${this[2]}\n" +
                    "\t${this[3]}, ${this[4]}, ${this[5]}\n" +
                    "\t${this[6]}, ${this[7]}, ${this[8]}\n" +
                    "]"

    /**
     * Flat indices must be 0..8; violations throw before the array is touched.
     */
    private fun assertLimits(index: Int) {
        if (index < 0 || index >= data.size) {
            throw IndexOutOfBoundsException("Index $index is out of bounds.")
        }
    }

    /**
     * Rows and columns are checked separately so the message names the one out of 0..2.
     */
    private fun assertLimits(row: Int, col: Int) {
        if (row < 0 || row >= 3) {
            throw IndexOutOfBoundsException("Row $row is out of bounds.")
        }

        if (col < 0 || col >= 3) {
            throw IndexOutOfBoundsException("Column $col is out of bounds.")
        }
    }

    private fun toIndex(row: Int, col: Int): Int {
        return row * 3 + col
    }

    companion object MatrixFactory {
        @JvmStatic
        fun translate(x: Double, y: Double): Matrix {
            // copyOf gives a fresh array, so writing column 2 leaves Identity.get()'s matrix
            // unchanged; x and y become the offsets times(Vector2) adds.
            val result = Identity.get().copyOf()
            result[0,2] = x
            result[1,2] = y

            return result
        }

        @JvmStatic
        fun translate(v: Vector2): Matrix {
            return translate(v.x, v.y)
        }

        @JvmStatic
        fun shear(x: Double, y: Double): Matrix {
            val result = Identity.get().copyOf()
            // Arguments go to tan as radians; a zero argument keeps the entry Identity.get() has.
            if (x != 0.0) {
                result[0,1] = tan(x)
            }

            if (y != 0.0) {
                result[1,0] = tan(y)
            }

            return result
        }

        @JvmStatic
        fun scale(s: Double): Matrix {
            return scale(s, s)
        }

        @JvmStatic
        fun scale(x: Double, y: Double): Matrix {
            val result = Identity.get().copyOf()
            result[0,0] = x
            result[1,1] = y

            return result
        }

        @JvmStatic
        fun squeeze(x: Double, y: Double): Matrix {
            val result = Identity.get().copyOf()
            // Reciprocal scale: squeeze(2.0, 4.0) puts 0.5 and 0.25 on the diagonal; a zero
            // argument gives an infinite entry.
            result[0, 0] = 1.0 / x
            result[1, 1] = 1.0 / y

            return result
        }

        @JvmStatic
        fun flip(x: Boolean, y: Boolean): Matrix {
            val result = Identity.get().copyOf()
            // Negates whatever the copied diagonal entry holds, mirroring that axis.
            if (x) {
                result[0, 0] = -result[0, 0]
            }

            if (y) {
                result[1, 1] = -result[1 ,1]
            }

            return result
        }

        @JvmStatic
        fun rotate(angle: Angle): Matrix {
            Identity.get().copyOf()
            throw NullPointerException()
        }
    }
}

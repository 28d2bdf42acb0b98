package matrices

import com.zenratro.math.geometry.Matrix

/**
 * A new 3x3 identity matrix.
 */
fun identityMatrix(): Matrix = Matrix(doubleArrayOf(1.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0, 1.0))

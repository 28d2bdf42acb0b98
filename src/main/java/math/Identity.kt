package math

import com.zenratro.math.geometry.Matrix
import matrices.identityMatrix

/**
 * The shared 3x3 identity matrix; callers copy it before changing cells.
 */
object Identity {
    private val identity = identityMatrix()

    fun get(): Matrix = identity
}

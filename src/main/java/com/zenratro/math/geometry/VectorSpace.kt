package com.zenratro.math.geometry

import androidx.annotation.Keep

import matrices.identityMatrix

/**
 * A vector space.
 *
 * @param frame Rectangle that represents the total relative coordinates for the overall frame
 * @param viewfinder The viewfinder reference rectangle
 * @param viewport The viewport reference rectangle. If null, a rectangle at the origin with the dimensions of the
 * previous space is used
 * @param referenceObject The reference object rectangle. If null, a rectangle at the origin with the dimensions of
 * the previous space is used
 */
@Keep
class VectorSpace private constructor(
    val frame: Rectangle,
    val viewfinder: Rectangle,
    val viewport: Rectangle? = null,
    val referenceObject: Rectangle? = null
) {

    @Keep
    enum class Type { FRAME, VIEWFINDER, VIEWPORT, REFERENCE_OBJECT }

    class ScaledSpace(
        val rectangle: Rectangle,
        val scale: Double){

        val transform: Matrix
        val inverse: Matrix

        init {
            transform = identityMatrix() * Matrix.translate(rectangle.position) * Matrix.scale(scale)
            inverse = transform.inverse()
        }
    }

    @Keep
    data class Builder(
        private var frame: Rectangle? = null,
        private var viewfinder: Rectangle? = null,
        private var viewport: Rectangle? = null,
        private var referenceObject: Rectangle? = null){

        fun frame(value: Rectangle) = apply { this.frame = value }
        fun viewfinder(value: Rectangle) = apply { this.viewfinder = value }
        fun viewport(value: Rectangle) = apply { this.viewport = value }
        fun referenceObject(value: Rectangle) = apply { this.referenceObject = value }

        fun build(): VectorSpace {
            // Viewport and reference object may stay null and get defaults when the spaces are
            // built.
            val frame = frame ?: throw IllegalArgumentException("Frame is required")
            val viewfinder = viewfinder ?: throw IllegalArgumentException("viewfinder is required")

            return VectorSpace(frame, viewfinder, viewport, referenceObject)
        }
    }

    private val spaces: List<ScaledSpace>

    fun firstIndex() = Type.FRAME.ordinal
    fun lastIndex() = size() - 1

    fun size() = spaces.size

    fun frameSpace() = get(Type.FRAME.ordinal)
    fun viewfinderSpace() = get(Type.VIEWFINDER.ordinal, Type.FRAME.ordinal)
    fun viewportSpace() = get(Type.VIEWPORT.ordinal, Type.FRAME.ordinal)
    fun referenceObjectSpace() = get(Type.REFERENCE_OBJECT.ordinal, Type.FRAME.ordinal)

    init {

        val viewfinderScale = Rectangle.fit(viewfinder, frame)
        // This offset centres the scaled viewfinder in the frame. A 1000x800 frame with a 500x500
        // viewfinder at scale 1.6 gives ((1000-800)/2, (800-800)/2) = (100, 0).
        val viewfinderTranslate = (frame.dimensions - (viewfinder.dimensions * viewfinderScale)) / 2

        // Spaces are added in Type ordinal order and get indexes them by ordinal, so the enum and
        // this list must keep the same order.
        spaces = mutableListOf<ScaledSpace>().apply {
            // The frame space sits at the origin with scale 1, and the frame's own position is not
            // used.
            add(ScaledSpace(rectangle = Rectangle(
                position = Vector2.ZERO,
                dimensions = this@VectorSpace.frame.dimensions), scale = 1.0))
            add(ScaledSpace(
                rectangle = Rectangle(
                    position = viewfinderTranslate,
                    dimensions = this@VectorSpace.viewfinder.dimensions
                ), scale = viewfinderScale))
            // Missing spaces cover the whole previous space
            add(this@VectorSpace.viewport?.let { ScaledSpace(it, 1.0) }
                ?: ScaledSpace(Rectangle(Vector2.ZERO, last().rectangle.dimensions), 1.0))
            // last() here is the viewport space just added, so a missing reference object takes
            // its dimensions. A missing viewport likewise takes the viewfinder's unscaled
            // dimensions.
            add(this@VectorSpace.referenceObject?.let { ScaledSpace(it, 1.0) }
                ?: ScaledSpace(Rectangle(Vector2.ZERO, last().rectangle.dimensions), 1.0))
        }.toList()
    }

    /**
     * Gets the transformation matrix starting at the [VectorSpace.Type.FRAME] to the specified
     * [VectorSpace.Type], converting from the [index] space to the frame space.
     *
     * @param index The space to which the get will be performed
     * @return the transformation matrix
     * @throws IllegalArgumentException if the specified [index] is invalid
     *
     */
    operator fun get(index: Int): Matrix {
        require(index in firstIndex()..lastIndex()){
            "Index must be larger than or equal to ${firstIndex()} and less than or equal to ${lastIndex()}"
        }

        return get(index, firstIndex())
    }

    /**
     * Gets the transformation matrix between the specified [from] and [to] index spaces. The resultant matrix is
     * the product of the space transforms from [to] up to [from]. If [to] is greater than [from], the identity
     * matrix is returned.
     *
     * @param from The source space
     * @param to The destination space
     */
    operator fun get(from: Int, to: Int): Matrix {
        require(from in firstIndex()..lastIndex()){
            "The from argument must be larger than or equal to ${firstIndex()} and less than or equal to ${lastIndex()}"
        }

        require(to in firstIndex()..lastIndex()){
            "The to argument  must be larger than or equal to ${firstIndex()} and less than or equal to ${lastIndex()}"
        }

        var matrix = identityMatrix()

        // When to is above from, neither branch runs and the identity is returned.
        when {
            from == to -> { // If they are the same, only the transform of that space is used
                matrix = matrix * spaces[from].transform
            }
            to < from -> { // If the source space is bigger than the destination type, that means we are going upstream
                // The range includes both ends and multiplies from to up to from, so get(2, 0) is
                // T0 * T1 * T2.
                for(i in to..from){
                    matrix = matrix * spaces[i].transform
                }
            }
        }

        return matrix
    }

    /**
     * point * matrix evaluates as matrix * point through Vector2.times(Matrix).
     */
    fun translate(from: VectorSpace.Type, to: VectorSpace.Type, point: Vector2) = point * get(from.ordinal, to.ordinal)

    /**
     * Indices are passed as (from, to), the same as the point overload.
     */
    fun translate(from: VectorSpace.Type, to: VectorSpace.Type, rectangle: Rectangle) = rectangle * get(from.ordinal, to.ordinal)
}

package com.zenratro.detect.spatial.bridge

import androidx.annotation.Keep

import com.zenratro.detect.InitializeDetectorException
import com.zenratro.detect.Request
import com.zenratro.math.geometry.Vector2

import core.GeometricAnalysisBuilder
import core.NativeLibraries
import core.DefaultGeometricAnalysisBuilder

import detection.BridgeSpatialObjectDetector

/**
 * A [SpatialObjectDetector] which uses a trained cascade file to locate document objects.
 */
class CascadeSpatialObjectDetector private constructor(
    geometricAnalysisBuilder: GeometricAnalysisBuilder,
    @Keep private var configuration: Configuration
) :
    BridgeSpatialObjectDetector(geometricAnalysisBuilder = geometricAnalysisBuilder) {

    /**
     * Configuration for [CascadeSpatialObjectDetector].
     */
    @Keep
    data class Configuration(
        val minDimensionFactor: Vector2,
        val maxDimensionFactor: Vector2,
        val scale: Double,
        val neighbors: Int,
        val cascadeFile: String,
        val xTransformationFactor: Double,
        val yTransformationFactor: Double,
        val widthTransformationFactor: Double,
        val heightTransformationFactor: Double
    )

    /**
     * Builder for [CascadeSpatialObjectDetector].
     *
     * @property geometricAnalysisBuilder The [GeometricAnalysisBuilder] which will be used
     *           for the detection. The default is a [DefaultGeometricAnalysisBuilder].
     * @property minDimensionFactor The minimum dimension factor to consider a region in the image as a
     *           potential document. The default is (5, 5).
     * @property maxDimensionFactor The maximum dimension factor to consider a region in the image as a
     *           potential document. The default is (1.5, 1.5).
     * @property scale The scale for the detection. The default is 1.1.
     * @property neighbors The neighbors for the detection. The default is 2.
     * @property cascadeFile The trained cascade file with which the searches are going to be performed.
     * @property xTransformationFactor The transformation factor to translate the [Rectangle] in the x-axis
     *           at the end of the detection. The default is 0.
     * @property yTransformationFactor The transformation factor to translate the [Rectangle] in the y-axis
     *           at the end of the detection. The default is 0.
     * @property widthTransformationFactor The transformation factor to scale the width of the [Rectangle].
     *           The default is 1.
     * @property heightTransformationFactor The transformation factor to scale the height of the [Rectangle].
     *           The default is 1.
     */
    class Builder(
        private var geometricAnalysisBuilder: GeometricAnalysisBuilder = DefaultGeometricAnalysisBuilder(),
        private var minDimensionFactor: Vector2 = Vector2(DEFAULT_MIN_WIDTH_FACTOR,
            DEFAULT_MIN_HEIGHT_FACTOR.toInt()
        ),
        private var maxDimensionFactor: Vector2 =
            Vector2(DEFAULT_MAX_WIDTH_FACTOR, DEFAULT_MAX_HEIGHT_FACTOR),
        private var scale: Double =
            DEFAULT_SCALE,
        private var neighbors: Int =
            DEFAULT_NEIGHBORS,
        private var cascadeFile: String? =
            null,
        private var xTransformationFactor: Double =
            DEFAULT_X_TRANSFORMATION_FACTOR,
        private var yTransformationFactor: Double =
            DEFAULT_Y_TRANSFORMATION_FACTOR,
        private var widthTransformationFactor: Double =
            DEFAULT_WIDTH_TRANSFORMATION_FACTOR,
        private var heightTransformationFactor: Double =
            DEFAULT_HEIGHT_TRANSFORMATION_FACTOR
    ) {

        /**
         * Sets the [geometricAnalysisBuilder].
         */
        fun withGeometricAnalysisBuilder(geometricAnalysisBuilder: GeometricAnalysisBuilder): Builder {
            this.geometricAnalysisBuilder = geometricAnalysisBuilder
            return this
        }
        /**
         * Sets the [widthTransformationFactor].
         */
        fun withWidthTransformationFactor(widthTransformationFactor: Double): Builder {
            this.widthTransformationFactor = widthTransformationFactor
            return this
        }

        /**
         * Sets the [heightTransformationFactor].
         */
        fun withHeightTransformationFactor(heightTransformationFactor: Double): Builder {
            this.heightTransformationFactor = heightTransformationFactor
            return this
        }

        /**
         * Sets the [minDimensionFactor].
         */
        fun withMinDimensionFactor(minDimensionFactor: Vector2): Builder {
            this.minDimensionFactor = minDimensionFactor
            return this
        }

        /**
         * Sets the [maxDimensionFactor].
         */
        fun withMaxDimensionFactor(maxDimensionFactor: Vector2): Builder {
            this.maxDimensionFactor = maxDimensionFactor
            return this
        }

        /**
         * Sets the [xTransformationFactor].
         */
        fun withXTransformationFactor(xTransformationFactor: Double): Builder {
            this.xTransformationFactor = xTransformationFactor
            return this
        }

        /**
         * Sets the [yTransformationFactor].
         */
        fun withYTransformationFactor(yTransformationFactor: Double): Builder {
            this.yTransformationFactor = yTransformationFactor
            return this
        }

        /**
         * Sets the [scale].
         */
        fun withScale(scale: Double): Builder {
            // No range check is made here or in build(); the value goes into Configuration as
            // given.
            this.scale = scale
            return this
        }

        /**
         * Sets the [neighbors].
         */
        fun withNeighbors(neighbors: Int): Builder {
            this.neighbors = neighbors
            return this
        }

        /**
         * Sets the [cascadeFile].
         */
        fun withCascadeFile(cascadeFile: String?): Builder {
            // Null is accepted here; build() rejects it with IllegalArgumentException.
            this.cascadeFile = cascadeFile
            return this
        }

        /**
         * Builds a [CascadeSpatialObjectDetector] using the current builder state.
         *
         * @return the built object detector.
         */
        fun build(): CascadeSpatialObjectDetector =
            CascadeSpatialObjectDetector(
                geometricAnalysisBuilder,
                Configuration(
                    minDimensionFactor = minDimensionFactor,
                    maxDimensionFactor = maxDimensionFactor,
                    scale = scale,
                    neighbors = neighbors,
                    cascadeFile = cascadeFile ?: throw IllegalArgumentException(
                        "The Cascade File parameter can't be null."
                    ),
                    xTransformationFactor = xTransformationFactor,
                    yTransformationFactor = yTransformationFactor,
                    widthTransformationFactor = widthTransformationFactor,
                    heightTransformationFactor = heightTransformationFactor
                )
            )

        /**
         * The min defaults are Int constants (5, 5) and the max defaults are Double constants
         * (1.5, 1.5); the Builder's default vectors take them as they are.
         */
        companion object {
            /**
             * The default minimum dimension factor for the width. Default is 5.
             */
            private const val DEFAULT_MIN_WIDTH_FACTOR = 5

            /**
             * The default minimum dimension factor for the height. Default is 5.
             */
            private const val DEFAULT_MIN_HEIGHT_FACTOR = DEFAULT_MIN_WIDTH_FACTOR

            /**
             * The default maximum dimension factor for the width. Default is 1.5.
             */
            private const val DEFAULT_MAX_WIDTH_FACTOR = 1.5

            /**
             * The default maximum dimension factor for the height. Default is 1.5.
             */
            private const val DEFAULT_MAX_HEIGHT_FACTOR = DEFAULT_MAX_WIDTH_FACTOR

            /**
             * The default scale for the detection. Default is 1.1.
             */
            private const val DEFAULT_SCALE = 1.1

            /**
             * The default neighbours for the detection. Default is 2.
             */
            private const val DEFAULT_NEIGHBORS = 2

            /**
             * The default x-axis transformation factor. Default is 0.
             */
            private const val DEFAULT_X_TRANSFORMATION_FACTOR = 0.0

            /**
             * The default y-axis transformation factor. Default is 0.
             */
            private const val DEFAULT_Y_TRANSFORMATION_FACTOR = 0.0

            /**
             * The default width transformation factor. Default is 1.
             */
            private const val DEFAULT_WIDTH_TRANSFORMATION_FACTOR = 1.0

            /**
             * The default height transformation factor. Default is 1.
             */
            private const val DEFAULT_HEIGHT_TRANSFORMATION_FACTOR =
                DEFAULT_WIDTH_TRANSFORMATION_FACTOR
        }

        /**
         * Doubles are compared with compareTo, which orders them totally: NaN equals NaN, and 0.0
         * differs from -0.0. This matches Double.hashCode in hashCode, so equal builders always
         * hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Builder) return false

            // Equality here depends on the equals of GeometricAnalysisBuilder.
            if (geometricAnalysisBuilder != other.geometricAnalysisBuilder) return false
            if (minDimensionFactor != other.minDimensionFactor) return false
            if (maxDimensionFactor != other.maxDimensionFactor) return false
            if (scale.compareTo(other.scale) != 0) return false
            if (neighbors != other.neighbors) return false
            // cascadeFile may still be null before build(); == treats two nulls as equal.
            if (cascadeFile != other.cascadeFile) return false
            if (xTransformationFactor.compareTo(other.xTransformationFactor) != 0) return false
            if (yTransformationFactor.compareTo(other.yTransformationFactor) != 0) return false
            if (heightTransformationFactor.compareTo(other.heightTransformationFactor) != 0) return false
            if (widthTransformationFactor.compareTo(other.widthTransformationFactor) != 0) return false

            return true
        }

        /**
         * Must cover the same fields as equals. Each step multiplies by 31 and adds the next
         * field's hash, and a null cascadeFile adds 0.
         */
        override fun hashCode(): Int {
            var result = geometricAnalysisBuilder.hashCode()
            result = 31 * result + minDimensionFactor.hashCode()
            result = 31 * result + maxDimensionFactor.hashCode()
            result = 31 * result + scale.hashCode()
            result = 31 * result + neighbors
            result = 31 * result + (cascadeFile?.hashCode() ?: 0)
            result = 31 * result + xTransformationFactor.hashCode()
            result = 31 * result + yTransformationFactor.hashCode()
            result = 31 * result + widthTransformationFactor.hashCode()
            result = 31 * result + heightTransformationFactor.hashCode()
            return result
        }

        /**
         * cascadeFile is printed in full, so this text grows with its length.
         */
        override fun toString(): String =
            "Builder(geometricAnalysisBuilder=$geometricAnalysisBuilder, minDimensionFactor=$minDimensionFactor" +
                ", maxDimensionFactor=$maxDimensionFactor, scale=$scale, neighbors=$neighbors" +
                ", cascadeFile=$cascadeFile, xTransformationFactor=$xTransformationFactor" +
                ", yTransformationFactor=$yTransformationFactor" +
                ", widthTransformationFactor=$widthTransformationFactor" +
                ", heightTransformationFactor=$heightTransformationFactor)"
    }

    /**
     * Initialize this objectDetector with the builder values.
     *
     * @throws InitializeDetectorException When some error during initialization occurred.
     * @throws IllegalStateException When the detector is already initialized.
     *
     * @return true if initialization went ok.
     */
    override fun initialize(): Boolean {
        // A non-zero nativeHandle marks an initialized detector. This check sits outside the try,
        // so the IllegalStateException reaches the caller unwrapped.
        if (nativeHandle != 0L) {
            throw IllegalStateException("This objectDetector has already been initialized.")
        }
        try {
            val detectorClassType = classType(CascadeSpatialObjectDetector::class)
            val configurationClassType = classType(Configuration::class)
            // The base class types come first, followed by this detector class and then
            // Configuration.
            val types: Array<String> = classTypes().plus(detectorClassType).plus(configurationClassType)
            // Each string after memberNames() names a property of configuration, and the "x" and
            // "y" after maxDimensionFactor and minDimensionFactor name that vector's components.
            // Renaming a Configuration property without changing this list breaks the match. @Keep
            // on Configuration and configuration keeps these names from being changed by code
            // shrinking.
            val members: Array<String> = memberNames() + arrayOf("configuration",
                "cascadeFile", "maxDimensionFactor", "x", "y", "minDimensionFactor", "x", "y",
                "neighbors", "scale", "xTransformationFactor", "yTransformationFactor",
                "widthTransformationFactor", "heightTransformationFactor"
            )

            val nativeReference = bridgeInitialize(types, members)

            // The handle is stored only after bridgeInitialize returns, so a failed call leaves
            // nativeHandle at 0 and initialize can be called again.
            nativeHandle = nativeReference

            return true
        } catch (exception: Exception) {
            // Any Exception from building the name lists or from the native call is rethrown
            // wrapped in InitializeDetectorException; Errors are not caught.
            throw InitializeDetectorException(exception)
        }
    }

    /**
     * These external functions are implemented in the libraries loaded by the companion init.
     */
    external override fun bridgeFinish(
        reference: Long,
        classTypes: Array<String>,
        memberNames: Array<String>
    ): Long

    external override fun bridgeInitialize(classTypes: Array<String>, memberNames: Array<String>): Long

    /**
     * Has no return value, so any output comes back through the objects passed in, such as result.
     */
    external override fun bridgeRequest(
        classTypes: Array<String>,
        memberNames: Array<String>,
        reference: Long,
        request: Request,
        result: IntermediateDetectionResult
    )

    companion object {
        // Runs once when the class is first initialized, before any external function can be
        // called. Libraries load in the order names() gives them, and a failed load surfaces as an
        // error from class initialization.
        init {
            NativeLibraries.names().forEach {
                System.loadLibrary(it)
            }
        }
    }
}

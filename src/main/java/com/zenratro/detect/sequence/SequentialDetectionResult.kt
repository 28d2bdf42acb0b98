package com.zenratro.detect.sequence

import androidx.annotation.Keep

import com.zenratro.detect.Request
import com.zenratro.detect.spatial.SpatialDetectionResult
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition

/**
 * Class that represents the result of a sequential detection process.
 *
 * @property analysisType Indicates the type of analysis that has been processed.
 * @property fps Detection frames per second.
 * @property objectData All the object information, inside a String.
 * @property objectDetected `true` if the detection process successfully detects an object.
 * @property objectLost `true` if the object has been previously detected, but that detection has
 * been lost.
 * @property progress Progress of the detection.
 * @property proximity One of the possible [VDConstantDefinition.TemplateProximity] values according
 * to the proximity of the template.
 * @property request The [Request] that was processed.
 * @property spatialDetectionResult [SpatialDetectionResult] instance with the spatial detection data.
 * @property warmup In case the detection is to warm up.
 * @property warmupComplete `true` when the detection has finished the warmup process.
 */
@Keep
class SequentialDetectionResult private constructor(
    val analysisType: VDConstantDefinition.AnalysisType,
    val fps: Double,
    val objectData: String,
    val objectDetected: Boolean,
    val objectLost: Boolean,
    val progress: Double,
    val proximity: VDConstantDefinition.TemplateProximity,
    val request: Request,
    val spatialDetectionResult: SpatialDetectionResult,
    val warmup: Boolean,
    val warmupComplete: Boolean
) {

    /**
     * Class to create instances of [SequentialDetectionResult].
     *
     * @property analysisType Indicates the type of analysis that has been processed.
     * @property fps Detection frames per second.
     * @property objectData All the object information, inside a String.
     * @property objectDetected `true` if the detection process successfully detects an object.
     * @property objectLost `true` if the object has been previously detected, but that detection has
     * been lost.
     * @property progress Progress of the detection.
     * @property proximity One of the possible [VDConstantDefinition.TemplateProximity] values
     * according to the proximity of the template.
     * @property request The [Request] that was processed.
     * @property spatialDetectionResult [SpatialDetectionResult] instance with the spatial detection
     * data.
     * @property warmup In case the detection is to warm up.
     * @property warmupComplete `true` when the detection has finished the warmup process.
     */
    @Keep
    data class Builder (
        var analysisType: VDConstantDefinition.AnalysisType =
            VDConstantDefinition.AnalysisType.NONE,
        var fps: Double = 0.0,
        var objectData: String? = null,
        var objectDetected: Boolean = false,
        var objectLost: Boolean = false,
        var progress: Double = 0.0,
        var proximity: VDConstantDefinition.TemplateProximity =
            VDConstantDefinition.TemplateProximity.NOT_FOUND,
        var request: Request? = null,
        var spatialDetectionResult: SpatialDetectionResult? = null,
        var warmup: Boolean = false,
        var warmupComplete: Boolean = false,
    ) {

        /**
         * Indicates the type of analysis that has been processed.
         *
         * @param value Indicates the type of analysis that has been processed.
         *
         * @return The current [Builder] instance.
         */
        fun analysisType(value: VDConstantDefinition.AnalysisType) = apply {
            // If never set, the result reports AnalysisType.NONE.
            this.analysisType = value
        }

        /**
         * Detection frames per second.
         *
         * @param value Detection frames per second.
         *
         * @return The current [Builder] instance.
         */
        fun fps(value: Double) = apply {
            // The default is 0.0 when unset. The value is stored without validation.
            this.fps = value
        }

        /**
         * All the object information, inside a String.
         *
         * @param value All the object information, inside a String.
         *
         * @return The current [Builder] instance.
         */
        fun objectData(value: String) = apply {
            // The setter takes a non-null String, but the public var can still be set to null
            // directly. In that case build() throws.
            this.objectData = value
        }

        /**
         * `true` if the detection process successfully detects an object.
         *
         * @param value `true` if the detection process successfully detects an object.
         *
         * @return The current [Builder] instance.
         */
        fun objectDetected(value: Boolean) = apply {
            // This flag is not checked against objectLost, so the builder accepts both being true
            // at once.
            this.objectDetected = value
        }

        /**
         * `true` if the object has been previously detected, but that detection has been lost.
         *
         * @param value `true` if the object has been previously detected, but that detection
         * has been lost.
         *
         * @return The current [Builder] instance.
         */
        fun objectLost(value: Boolean) = apply {
            this.objectLost = value
        }

        /**
         * Progress of the detection.
         *
         * @param value Progress of the detection.
         *
         * @return The current [Builder] instance.
         */
        fun progress(value: Double) = apply {
            // No range is enforced here. The default is 0.0, and any Double, including negative or
            // NaN, is passed through unchanged.
            this.progress = value
        }

        /**
         * One of the possible [VDConstantDefinition.TemplateProximity] values according to the
         * proximity of the template.
         *
         * @param value One of the possible [VDConstantDefinition.TemplateProximity] values according
         * to the proximity of the template.
         *
         * @return The current [Builder] instance.
         */
        fun proximity(value: VDConstantDefinition.TemplateProximity) = apply {
            // If never set, the result reports TemplateProximity.NOT_FOUND.
            this.proximity = value
        }

        /**
         * The [Request] that was processed.
         *
         * @param value The [Request] that was processed.
         *
         * @return The current [Builder] instance.
         */
        fun request(value: Request) = apply {
            // Required by build(). The builder keeps this reference as given and passes it
            // straight into the result.
            this.request = value
        }

        /**
         * [SpatialDetectionResult] instance with the spatial detection data.
         *
         * @param value [SpatialDetectionResult] instance with the spatial detection data.
         *
         * @return The current [Builder] instance.
         */
        fun spatialDetectionResult(value: SpatialDetectionResult?) = apply {
            // Unlike the other reference setters, this one accepts null. Passing null clears an
            // earlier value, and the next build() then throws.
            this.spatialDetectionResult = value
        }

        /**
         *  In case the detection is to warm up.
         *
         *  @param value In case the detection is to warm up.
         *
         *  @return The current [Builder] instance.
         */
        fun warmup(value: Boolean) = apply {
            // The builder does not check warmup against warmupComplete; any combination of the two
            // is kept as set.
            this.warmup = value
        }

        /**
         * `true` when the detection has finished the warmup process.
         *
         * @param value `true` when the detection has finished the warmup process.
         *
         * @return The current [Builder] instance.
         */
        fun warmupComplete(value: Boolean) = apply {
            this.warmupComplete = value
        }

        /**
         * Builds [SequentialDetectionResult] from the properties specified in the [Builder].
         *
         * @return A new [SequentialDetectionResult] instance.
         */
        fun build(): SequentialDetectionResult {
            // Building fails with IllegalArgumentException when objectData, request or
            // spatialDetectionResult is still null. Every other field falls back to its
            // constructor default, so a result can be built without setting them. Each call
            // creates a new instance from the builder's current values, so one builder can produce
            // several results.
            return SequentialDetectionResult(
                analysisType,
                fps,
                objectData?: throw IllegalArgumentException(
                    "The object data parameter can't be null."),
                objectDetected,
                objectLost,
                progress,
                proximity,
                request?: throw IllegalArgumentException(
                    "The request parameter can't be null."),
                spatialDetectionResult?: throw IllegalArgumentException(
                    "The spatial detection result parameter can't be null."),
                warmup,
                warmupComplete
            )
        }
    }
}

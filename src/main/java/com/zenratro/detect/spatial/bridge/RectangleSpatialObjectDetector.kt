package com.zenratro.detect.spatial.bridge

import com.zenratro.detect.Request
import k90.GeometricAnalysisBuilder
import k90.RectangleNativeLibraries
import k90.DefaultGeometricAnalysisBuilder
import x90.SpatialObjectDetectorBase

/**
 * Rectangle object detector.
 *
 * The default geometric analysis builder for this type of object detector is
 * [k90.DefaultGeometricAnalysisBuilder]. This geometric analysis builder can be changed calling the function
 * `RectangleSpatialObjectDetector.Builder.setGeometricAnalysisBuilder`, which receives
 * the [k90.GeometricAnalysisBuilder] to set.
 *
 */
public class RectangleSpatialObjectDetector private constructor(
    geometricAnalysisBuilder: GeometricAnalysisBuilder
) : SpatialObjectDetectorBase(geometricAnalysisBuilder = geometricAnalysisBuilder) {

    /**
     * Builder to construct [RectangleSpatialObjectDetector].
     *
     * To instantiate and configure the `RectangleSpatialObjectDetector`, create an instance of
     * its builder and then call the function `Builder.build`.
     *
     * @property geometricAnalysisBuilder The geometric analysis builder used to construct the
     *   geometric analysis utils that will be used with this object detector.
     *   (Default = `DefaultGeometricAnalysisBuilder`).
     *
     */
    public data class Builder @JvmOverloads constructor(
        private var geometricAnalysisBuilder: GeometricAnalysisBuilder = DefaultGeometricAnalysisBuilder()
    ) {
        /**
         * Returns this same builder so calls chain; as a data class, its equality changes after
         * the call.
         */
        public fun setGeometricAnalysisBuilder(geometricAnalysisBuilder: GeometricAnalysisBuilder)
            : Builder = apply { this.geometricAnalysisBuilder = geometricAnalysisBuilder }

        /**
         * Builds the `RectangleSpatialObjectDetector` object detector with the previously
         * provided configuration.
         *
         * @return The [RectangleSpatialObjectDetector] object with the configuration
         *   provided in the builder.
         *
         */
        public fun build(): RectangleSpatialObjectDetector =
            RectangleSpatialObjectDetector(geometricAnalysisBuilder)
    }

    /**
     * Libraries load in the order libraryNames lists them; if one fails to load, class
     * initialization fails and no detector of this type can be created.
     */
    public companion object {
        // Native libraries are loaded once, when the class is initialized.
        init {
            RectangleNativeLibraries.libraryNames().forEach { System.loadLibrary(it) }
        }
    }

    /**
     * Native entry point; it resolves only after the companion init has loaded the libraries.
     */
    public override external fun bridgeInitialize(
        classTypes: Array<String>,
        memberNames: Array<String>
    ): Long

    public override external fun bridgeRequest(
        classTypes: Array<String>,
        memberNames: Array<String>,
        reference: Long,
        request: Request,
        result: IntermediateDetectionResult
    )

    /**
     * Here reference comes first, unlike bridgeRequest; the native signature must keep this
     * parameter order.
     */
    public override external fun bridgeFinish(
        reference: Long,
        classTypes: Array<String>,
        memberNames: Array<String>
    ): Long
}

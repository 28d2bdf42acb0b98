package com.zenratro.detect.spatial.bridge

import android.content.Context

import androidx.annotation.Keep

import com.zenratro.detect.spatial.SpatialObjectDetector
import com.zenratro.graphics.Frame
import com.zenratro.math.geometry.Vector2

import core.DocumentConfiguration
import core.GeometricAnalysisBuilder
import core.DefaultGeometricAnalysisBuilder

/**
 * Default implementation for [SpatialObjectDetectorFactory].
 *
 * @property geometricAnalysisBuilder The [GeometricAnalysisBuilder] to be used by the object detectors.
 */
@Keep
class DefaultSpatialObjectDetectorFactory(
    val geometricAnalysisBuilder: GeometricAnalysisBuilder = DefaultGeometricAnalysisBuilder()
) : SpatialObjectDetectorFactory {

    /**
     * Creates an instance of [CascadeSpatialObjectDetector] which implements
     * [SpatialObjectDetector] using [DocumentConfiguration].
     *
     * The [configuration] must support a Cascade detection.
     *
     * @param context The application context. This value is not used.
     * @param configuration The document configuration. This value should not be null
     *           and must support Cascade detections.
     * @throws IllegalArgumentException whenever configuration is null, does not support a Cascade
     *           detection or has no cascade file contents.
     */
    override fun createCascadeSpatialObjectDetector(
        context: Context?,
        configuration: DocumentConfiguration?
    ): SpatialObjectDetector {
        // require with a != null condition smart-casts configuration to non-null for the rest of
        // the function.
        require(configuration != null) { "The configuration parameter is required." }

        val documentId = configuration.documentId

        // This is checked before the cascade data is read, so an unsupported document fails with
        // this message rather than a missing-file one.
        require(value = configuration.isCascadeSupported) {
            "The configuration of document \"$documentId\" does not support a cascade detector."
        }

        // cascadeFileName is used only in the error message; cascadeFile is the content that is
        // checked and handed to the builder.
        val configurationCascadeFile = configuration.cascadeFileName
        val cascadeFileRequired = configuration.cascadeFile

        val cascadeFile = requireNotNull(cascadeFileRequired) {
            "The cascadeFile parameter can't be null for document \"$documentId\"."
        }

        // The builder's build() rejects only null, so this is where an empty cascade is refused.
        require(value = cascadeFile.isNotEmpty()) {
            "Cascade file $configurationCascadeFile has no contents."
        }

        // Every cascade parameter is copied from configuration, so none of the Builder defaults
        // apply here. The same geometricAnalysisBuilder instance is passed to every detector this
        // factory creates.
        return CascadeSpatialObjectDetector.Builder()
            .withCascadeFile(cascadeFile)
            .withGeometricAnalysisBuilder(geometricAnalysisBuilder)
            .withMaxDimensionFactor(
                Vector2(
                    configuration.maxWidthFactor,
                    configuration.maxHeightFactor
                )
            )
            .withMinDimensionFactor(
                Vector2(
                    configuration.minWidthFactor,
                    configuration.minHeightFactor
                )
            )
            .withNeighbors(configuration.neighbors)
            .withScale(configuration.scale)
            .withWidthTransformationFactor(configuration.cascadeWidthTransformationFactor)
            .withHeightTransformationFactor(configuration.cascadeHeightTransformationFactor)
            .withXTransformationFactor(configuration.cascadeXTransformationFactor)
            .withYTransformationFactor(configuration.cascadeYTransformationFactor)
            .build()
    }

    /**
     * Creates an instance of [PassportSpatialObjectDetector] which implements [SpatialObjectDetector]
     * using [DocumentConfiguration].
     *
     * @param context The application context. This value is not used and can be null.
     * @param configuration The document configuration. This value is not used and can be null.
     */
    override fun createPassportSpatialObjectDetector(
        context: Context?,
        configuration: DocumentConfiguration?
    ): SpatialObjectDetector =
        PassportSpatialObjectDetector.Builder()
            .setGeometricAnalysisBuilder(geometricAnalysisBuilder)
            .build()

    /**
     * Creates an instance of [RectangleSpatialObjectDetector] which implements [SpatialObjectDetector]
     * using [DocumentConfiguration].
     *
     * @param context The application context. This value is not used and can be null.
     * @param configuration The document configuration. This value is not used and can be null.
     */
    override fun createRectangleSpatialObjectDetector(
        context: Context?,
        configuration: DocumentConfiguration?
    ): SpatialObjectDetector =
        RectangleSpatialObjectDetector.Builder()
            .setGeometricAnalysisBuilder(geometricAnalysisBuilder)
            .build()

    /**
     * Creates an instance of [TemplateSpatialObjectDetector] which implements [SpatialObjectDetector]
     * using [DocumentConfiguration].
     *
     * The [configuration] must support a Template Matching detection.
     *
     * @param context The application context. This value is not used.
     * @param configuration The document configuration. This value should not be null and must
     *           support Template Matching detection.
     * @throws IllegalArgumentException whenever configuration or its template are null.
     */
    override fun createTemplateSpatialObjectDetector(
        context: Context?,
        configuration: DocumentConfiguration?
    ): SpatialObjectDetector {
        // The return value is not kept; the call serves for its smart cast of configuration to
        // non-null.
        requireNotNull(configuration) { "The configuration parameter is required." }

        val documentId = configuration.documentId
        val templateBitmap = configuration.template
        val templateBitmapRequired = requireNotNull(value = templateBitmap) {
            "The template parameter can't be null for document \"$documentId\"."
        }

        // The template is converted into an RGB Frame once, when the detector is created.
        val frame = Frame.createRgb(templateBitmapRequired)

        return TemplateSpatialObjectDetector.Builder()
            .withGeometricAnalysisBuilder(geometricAnalysisBuilder)
            .withGrayscale(configuration.isGrayscale)
            .withPyramidRange(configuration.pyramidRange)
            .withPyramidFactor(configuration.pyramidFactor)
            .withMinimumFactor(configuration.minimumFactor)
            .withRoiFactor(configuration.roiFactor)
            .withThresholdMaximumValue(configuration.thresholdMaximumValue)
            .withThresholdArea(configuration.thresholdArea)
            .withPreviousMargin(configuration.previousMargin)
            .withWidthTransformationFactor(configuration.templateWidthTransformationFactor)
            .withHeightTransformationFactor(configuration.templateHeightTransformationFactor)
            .withXTransformationFactor(configuration.templateXTransformationFactor)
            .withYTransformationFactor(configuration.templateYTransformationFactor)
            .withTemplate(frame)
            .build()
    }
}

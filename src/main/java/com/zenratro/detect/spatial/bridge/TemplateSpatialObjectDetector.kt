package com.zenratro.detect.spatial.bridge

import androidx.annotation.Keep

import com.zenratro.detect.InitializeDetectorException
import com.zenratro.detect.Request
import com.zenratro.graphics.Frame

import k90.GeometricAnalysisBuilder
import k90.NativeLibraries
import k90.DefaultGeometricAnalysisBuilder
import x90.SpatialObjectDetectorBase


/**
 * Java bridge implementation of the TemplateSpatialObjectDetector.
 *
 * @constructor Internal constructor to instantiate the TemplateSpatialObjectDetector
 * @property geometricAnalysisBuilder The geometric analysis module to be used for the detections.
 * @property configuration The configuration used for the detector.
 * @property template The template to be used for the detections.
 */
class TemplateSpatialObjectDetector internal constructor(
    geometricAnalysisBuilder: GeometricAnalysisBuilder,
    @Keep private var configuration: Configuration,
    @Keep private var template: Frame
) : SpatialObjectDetectorBase(geometricAnalysisBuilder = geometricAnalysisBuilder) {

    /**
     * Takes the reference returned by bridgeInitialize.
     */
    override external fun bridgeFinish(
            reference: Long,
            classTypes: Array<String>,
            memberNames: Array<String>
    ): Long

    /**
     * Implemented in a native library; the returned handle becomes the reference, and 0 is treated
     * as not initialized.
     */
    override external fun bridgeInitialize(
        classTypes: Array<String>,
        memberNames: Array<String>
    ): Long

    /**
     * Writes its output into the given result object instead of returning it.
     */
    override external fun bridgeRequest(
            classTypes: Array<String>,
            memberNames: Array<String>,
            reference: Long,
            request: Request,
            result: IntermediateDetectionResult
    )

    /**
     * Initialize the detector with the specified configuration. The detector must be initialized
     *  before being used to execute operations.
     *
     * @return true once the detector has been initialized.
     * @throws IllegalStateException If the detector has been already initialized.
     * @throws InitializeDetectorException If an exception occurs during the initialization of the
     *  detector with the specified configuration.
     */
    override fun initialize(): Boolean {
        // A non-zero reference means a native handle is already held, so a second call is rejected
        // and the existing handle is not overwritten.
        if (getReference() != 0L) {
            throw IllegalStateException("This objectDetector has already been initialized.")
        }

        // Every failure here, including class name lookup, reaches the caller as
        // InitializeDetectorException.
        try {
            // Gets class and field names.
            val accessibleClassName = getClassName(TemplateSpatialObjectDetector::class)
            val configurationClassName = getClassName(Configuration::class)

            // The base class types come first, then this class and Configuration, so the inherited
            // entries keep their positions and the new ones follow.
            val classes = mutableListOf<String>()
            classes.addAll(getClassTypes())
            classes.add(accessibleClassName)
            classes.add(configurationClassName)

            val fields = mutableListOf<String>()
            fields.addAll(getMemberNames())
            // These names are handed to native code as plain strings, so renaming a property of
            // this class or of Configuration without changing this list breaks the lookup. @Keep
            // on those properties keeps their names intact after shrinking.
            fields.addAll(
                arrayOf(
                    "configuration",
                    "minimumFactor",
                    "roiFactor",
                    "pyramidFactor",
                    "pyramidRange",
                    "previousMargin",
                    "thresholdArea",
                    "thresholdMaximumValue",
                    "xTransformationFactor",
                    "yTransformationFactor",
                    "widthTransformationFactor",
                    "heightTransformationFactor",
                    "template",
                    "encoding",
                    "code",
                    "data",
                    "dimensions",
                    "width",
                    "height",
                    "orientation"
                )
            )

            // Initializes the bridge.
            val reference = bridgeInitialize(classes.toTypedArray(), fields.toTypedArray())

            // The reference is stored only after bridgeInitialize returns. If it throws, the
            // reference stays 0 and initialize can be called again.
            setReference(reference)
        } catch (exception: Exception) {
            throw InitializeDetectorException(exception)
        }

        return true
    }

    /**
     * Class to store the configuration parameters for the template spatial object detector.
     *
     * @property isGray Indicates if the detector will use grayscale for the color of the input images.
     * @property minimumFactor The minimum factor by which the scale of the object shall be changed.
     * @property roiFactor Indicates the size factor of the region of interest.
     * @property pyramidFactor The factor for the creation of the template with reduced sizes.
     * @property pyramidRange If relevant lengths of the model differ by at most a factor of pyramidRange, the model is already scaled.
     * @property previousMargin Search position margin to previous position.
     * @property thresholdArea The threshold area.
     * @property thresholdMaximumValue The threshold area to neighbor pixels ratio.
     * @property xTransformationFactor The x transformation factor.
     * @property yTransformationFactor The y transformation factor.
     * @property widthTransformationFactor The width transformation factor.
     * @property heightTransformationFactor The height transformation factor.
     */
    @Keep
    data class Configuration internal constructor(
        var isGray : Boolean = true,
        var minimumFactor : Double = 2.0,
        var pyramidFactor : Double = 0.95,
        var roiFactor : Double = 0.15,
        var thresholdMaximumValue : Double = 1.0,
        var previousMargin: Int = 2,
        var pyramidRange: Int = 12,
        var thresholdArea : Int = 35,
        var xTransformationFactor: Double = 0.0,
        var yTransformationFactor: Double = 0.0,
        var widthTransformationFactor: Double = 1.0,
        var heightTransformationFactor: Double = 1.0,
    ) {
        /**
         * All checks are strict, so zero is rejected, and pyramidRange must be at least 2. The
         * transformation factors and isGray are not checked. A failure throws
         * IllegalArgumentException.
         */
        init {
            require(minimumFactor > 0) { "The minimum factor must not be lower than: 0" }
            require(pyramidFactor > 0) { "The pyramid factor must not be lower than: + 0" }
            require(roiFactor > 0) { "The roi factor must not be lower than: + 0" }
            require(thresholdMaximumValue > 0 ) { "The threshold maximum value of neighbours must not be lower than: 0" }
            require(previousMargin > 0) { "The previous margin score must not be lower than: 0" }
            require(pyramidRange > 1) { "The pyramid range score must not be lower than: 1" }
            require(thresholdArea > 0) { "The threshold area score must not be lower than: 0" }
        }
    }

    /**
     * Builder of the template spatial object detector configuration.
     *
     * @property geometricAnalysisBuilder The geometric analysis module to be used for the detections.
     * @property grayscale Indicates if the detector will use grayscale for the color of the input images.
     * @property minimumFactor The minimum factor by which the scale of the object shall be changed.
     * @property roiFactor Indicates the size factor of the region of interest.
     * @property pyramidFactor The factor for the creation of the template with reduced sizes.
     * @property pyramidRange If relevant lengths of the model differ by at most a factor of pyramidRange, the model is already scaled.
     * @property previousMargin Search position margin to previous position.
     * @property thresholdArea The threshold area.
     * @property thresholdMaximumValue The threshold area to neighbor pixels ratio.
     * @property xTransformationFactor The x transformation factor.
     * @property yTransformationFactor The y transformation factor.
     * @property widthTransformationFactor The width transformation factor.
     * @property heightTransformationFactor The height transformation factor.
     */
    data class Builder(
        var geometricAnalysisBuilder: GeometricAnalysisBuilder = DefaultGeometricAnalysisBuilder(),
        var grayscale: Boolean = true,
        var minimumFactor : Double = 2.0,
        var pyramidFactor : Double = 0.95,
        var roiFactor : Double = 0.15,
        var thresholdMaximumValue : Double = 1.0,
        var previousMargin: Int = 2,
        var pyramidRange: Int = 12,
        var thresholdArea : Int = 35,
        var xTransformationFactor: Double = 0.0,
        var yTransformationFactor: Double = 0.0,
        var widthTransformationFactor: Double = 1.0,
        var heightTransformationFactor: Double = 1.0,
        private var template : Frame? = null
    ) {
        fun withHeightTransformationFactor(heightTransformationFactor: Double) = apply {
            this.heightTransformationFactor = heightTransformationFactor
        }

        fun withPreviousMargin(previousMargin: Int) = apply {
            this.previousMargin = previousMargin
        }

        fun withTemplate(template: Frame) = apply {
            this.template = template
        }

        /**
         * Defaults to a new DefaultGeometricAnalysisBuilder when not set.
         */
        fun withGeometricAnalysisBuilder(geometricAnalysisBuilder: GeometricAnalysisBuilder) =
            apply {
                this.geometricAnalysisBuilder = geometricAnalysisBuilder
            }

        fun withGrayscale(grayscale: Boolean) = apply {
            this.grayscale = grayscale
        }

        fun withMinimumFactor(minimumFactor: Double) = apply {
            this.minimumFactor = minimumFactor
        }

        fun withPyramidRange(pyramidRange: Int) = apply {
            this.pyramidRange = pyramidRange
        }

        fun withPyramidFactor(pyramidFactor: Double) = apply {
            this.pyramidFactor = pyramidFactor
        }

        fun withThresholdArea(thresholdArea: Int) = apply {
            this.thresholdArea = thresholdArea
        }

        fun withRoiFactor(roiFactor: Double) = apply {
            this.roiFactor = roiFactor
        }

        fun withThresholdMaximumValue(thresholdMaximumValue: Double) = apply {
            this.thresholdMaximumValue = thresholdMaximumValue
        }

        fun withWidthTransformationFactor(widthTransformationFactor: Double) = apply {
            this.widthTransformationFactor = widthTransformationFactor
        }

        fun withXTransformationFactor(xTransformationFactor: Double) = apply {
            this.xTransformationFactor = xTransformationFactor
        }

        fun withYTransformationFactor(yTransformationFactor: Double) = apply {
            this.yTransformationFactor = yTransformationFactor
        }

        fun build(): TemplateSpatialObjectDetector {
            // The template is the only required value; without withTemplate, build throws
            // IllegalArgumentException.
            requireNotNull(template) { "The Template parameter can't be null." }

            // Builder values are checked only here, through the Configuration init block, so a
            // call such as withPyramidRange(1) succeeds and the later build throws.
            val configuration = TemplateSpatialObjectDetector.Configuration(
                isGray = this.grayscale,
                minimumFactor = this.minimumFactor,
                pyramidFactor = this.pyramidFactor,
                roiFactor = this.roiFactor,
                thresholdMaximumValue = this.thresholdMaximumValue,
                pyramidRange = this.pyramidRange,
                previousMargin = this.previousMargin,
                thresholdArea = this.thresholdArea,
                xTransformationFactor = this.xTransformationFactor,
                yTransformationFactor = this.yTransformationFactor,
                widthTransformationFactor = this.widthTransformationFactor,
                heightTransformationFactor = this.heightTransformationFactor,
            )

            // The !! cannot fail after the check above, but it is still needed because a mutable
            // property is not smart cast.
            return TemplateSpatialObjectDetector(
                geometricAnalysisBuilder = this.geometricAnalysisBuilder,
                configuration = configuration,
                template = this.template!!,
            )
        }
    }

    /**
     * Loads every native library when the class is first initialized, before any external function
     * can run. A missing library throws UnsatisfiedLinkError at that point.
     */
    companion object {
        init {
            for (library in NativeLibraries.names()) {
                System.loadLibrary(library)
            }
        }
    }
}

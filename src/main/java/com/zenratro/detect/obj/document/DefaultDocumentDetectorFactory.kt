/*
 * Builds ObjectDetector instances for document capture, each tied to the captureType and
 * captureSide given at construction. Sequential analyzers are assembled from the first to fourth
 * detectors made by sequenceDocumentDetectorFactory, and all the detectors inside one created
 * analyzer share a single fresh FPS calculator. Spatial detectors come from
 * spatialObjectDetectorFactory. Single detectors are passed through the two private
 * createObjectDetector overloads, which add only an intelligence flag. Object configurations are
 * rebuilt from objectIdentifiers each time an image or smart analyzer or an image detector is
 * created.
 */
package com.zenratro.detect.obj.document

import android.content.Context

import androidx.annotation.Keep

import com.zenratro.detect.obj.ObjectDetector
import com.zenratro.detect.sequence.SequentialDetectionResult
import com.zenratro.detect.spatial.SpatialDetectionResult
import com.zenratro.detect.spatial.SpatialObjectDetector
import com.zenratro.detect.spatial.bridge.DefaultSpatialObjectDetectorFactory
import com.zenratro.detect.spatial.bridge.SpatialObjectDetectorFactory
import com.zenratro.log.ILibraryLogger
import com.zenratro.resource.database.IBlockingResourcesDatabase
import com.zenratro.vdlibraryimageprocessing.CaptureType

import da0.CaptureSide

import k90.AnyDocumentAnalyzer
import k90.DefaultObjectConfigurationProvider
import k90.DefaultSequenceDocumentDetectorFactory
import k90.ImageDocumentAnalyzer
import k90.ImageDocumentDetector
import k90.ObjectConfigurationProvider
import k90.SequenceDocumentDetectorFactory
import k90.SequentialObjectDetector
import k90.SmartDocumentAnalyzer

import qa0.DefaultFpsCalculatorFactory
import qa0.FpsCalculatorFactory

@Keep
class DefaultDocumentDetectorFactory @JvmOverloads constructor(
    private val captureType: CaptureType,
    private val captureSide: CaptureSide,
    private val resourcesDatabase: IBlockingResourcesDatabase,
    private val logger: ILibraryLogger,
    private val objectIdentifiers: MutableList<String>,
    private val objectConfigurationProvider: ObjectConfigurationProvider = DefaultObjectConfigurationProvider(captureType, captureSide, resourcesDatabase),
    private val fpsCalculatorFactory: FpsCalculatorFactory = DefaultFpsCalculatorFactory(),
    private val spatialObjectDetectorFactory: SpatialObjectDetectorFactory = DefaultSpatialObjectDetectorFactory(),
    private val sequenceDocumentDetectorFactory: SequenceDocumentDetectorFactory = DefaultSequenceDocumentDetectorFactory(objectConfigurationProvider, spatialObjectDetectorFactory, logger)
) : DocumentDetectorFactory {

    /**
     * Combines the third and fourth sequential detectors. Both receive the same calculator
     * instance, and each call of this method creates a new one.
     */
    override fun createAnyDocumentAnalyzer(context: Context): ObjectDetector<SequentialDetectionResult> {
        val fpsCalculator = fpsCalculatorFactory.create()
        return AnyDocumentAnalyzer(
            sequenceDocumentDetectorFactory.createThirdSequentialDetector(context, fpsCalculator),
            sequenceDocumentDetectorFactory.createFourthSequentialDetector(context, fpsCalculator)
        )
    }

    /**
     * The rectangle detector is created with null as its second argument and is wrapped as
     * non-intelligent.
     */
    override fun createAnyDocumentDetector(context: Context): ObjectDetector<SpatialDetectionResult> =
        createObjectDetector(spatialObjectDetectorFactory.createRectangleSpatialObjectDetector(context, null))

    /**
     * All four sequential detectors receive the same fpsCalculator. SmartDocumentAnalyzer below is
     * built from exactly the same kinds of arguments and differs only in the class constructed.
     */
    override fun createImageDocumentAnalyzer(context: Context): ObjectDetector<SequentialDetectionResult> {
        val fpsCalculator = fpsCalculatorFactory.create()
        val firstDetector = sequenceDocumentDetectorFactory.createFirstSequentialDetector(context, fpsCalculator)
        val secondDetector = sequenceDocumentDetectorFactory.createSecondSequentialDetector(context, fpsCalculator)
        val thirdDetector = sequenceDocumentDetectorFactory.createThirdSequentialDetector(context, fpsCalculator)
        val fourthDetector = sequenceDocumentDetectorFactory.createFourthSequentialDetector(context, fpsCalculator)
        // objectIdentifiers is read when this call runs, not at construction, so identifiers added
        // to the list before this call are included.
        val objectConfiguration = objectConfigurationProvider.createObjectConfiguration(objectIdentifiers)
        return ImageDocumentAnalyzer(
            captureType,
            captureSide,
            objectConfiguration,
            firstDetector,
            secondDetector,
            thirdDetector,
            fourthDetector
        )
    }

    /**
     * context is not used here. The spatial factory itself is handed to ImageDocumentDetector
     * along with a freshly built configuration.
     */
    override fun createImageDocumentDetector(context: Context): ObjectDetector<SpatialDetectionResult> =
        ImageDocumentDetector(objectConfigurationProvider.createObjectConfiguration(objectIdentifiers), spatialObjectDetectorFactory)

    /**
     * Uses only the third sequential detector with its own calculator, wrapped as non-intelligent
     * together with this factory's capture type and side.
     */
    override fun createPassportAnalyzer(context: Context): ObjectDetector<SequentialDetectionResult> =
        createObjectDetector(sequenceDocumentDetectorFactory.createThirdSequentialDetector(context, fpsCalculatorFactory.create()), captureType, captureSide)

    /**
     * Both arguments to the passport detector are null, and context is ignored.
     */
    override fun createPassportDetector(context: Context): ObjectDetector<SpatialDetectionResult> =
        createObjectDetector(spatialObjectDetectorFactory.createPassportSpatialObjectDetector(null, null))

    /**
     * Assembled the same way as createImageDocumentAnalyzer, with one calculator shared by all
     * four detectors.
     */
    override fun createSmartDocumentAnalyzer(context: Context): ObjectDetector<SequentialDetectionResult> {
        val fpsCalculator = fpsCalculatorFactory.create()
        val firstDetector = sequenceDocumentDetectorFactory.createFirstSequentialDetector(context, fpsCalculator)
        val secondDetector = sequenceDocumentDetectorFactory.createSecondSequentialDetector(context, fpsCalculator)
        val thirdDetector = sequenceDocumentDetectorFactory.createThirdSequentialDetector(context, fpsCalculator)
        val fourthDetector = sequenceDocumentDetectorFactory.createFourthSequentialDetector(context, fpsCalculator)
        val objectConfiguration = objectConfigurationProvider.createObjectConfiguration(objectIdentifiers)
        return SmartDocumentAnalyzer(
            captureType,
            captureSide,
            objectConfiguration,
            firstDetector,
            secondDetector,
            thirdDetector,
            fourthDetector
        )
    }

    /**
     * This is the only wrapper created in this class with intelligent = true. All the other
     * wrappers keep the false default.
     */
    override fun createVideoDocumentDetector(context: Context): ObjectDetector<SequentialDetectionResult> =
        createObjectDetector(sequenceDocumentDetectorFactory.createFirstSequentialDetector(context, fpsCalculatorFactory.create()), captureType, captureSide, intelligent = true)

    /**
     * The captureType and captureSide parameters shadow the fields of the same name. Every caller
     * passes the fields through unchanged.
     */
    private fun createObjectDetector(sequentialObjectDetector: SequentialObjectDetector, captureType: CaptureType, captureSide: CaptureSide, intelligent: Boolean = false): ObjectDetector<SequentialDetectionResult> =
        SequentialObjectDetectorWrapper(captureType, captureSide, intelligent, sequentialObjectDetector)

    /**
     * There is no capture type or side here, because SpatialObjectDetectorWrapper implements
     * ObjectDetector directly.
     */
    private fun createObjectDetector(spatialObjectDetector: SpatialObjectDetector, intelligent: Boolean = false): ObjectDetector<SpatialDetectionResult> =
        SpatialObjectDetectorWrapper(intelligent, spatialObjectDetector)
}

// Stand-in for the detection SDK's native detector factories: every detector they make is the
// plain frame search of PlainDetection (the native cascade/template/rectangle searches run on the
// device only).
package k90

import android.content.Context
import com.zenratro.detect.Request
import com.zenratro.detect.obj.ObjectDetector
import com.zenratro.detect.spatial.SpatialDetectionResult
import com.zenratro.detect.spatial.SpatialObjectDetector
import com.zenratro.detect.spatial.bridge.SpatialObjectDetectorFactory
import com.zenratro.log.ILibraryLogger
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition.AnalysisType
import qa0.FpsCalculator

interface SequenceDocumentDetectorFactory {
    fun createFirstSequentialDetector(context: Context, fpsCalculator: FpsCalculator): SequentialObjectDetector
    fun createSecondSequentialDetector(context: Context, fpsCalculator: FpsCalculator): SequentialObjectDetector
    fun createThirdSequentialDetector(context: Context, fpsCalculator: FpsCalculator): SequentialObjectDetector
    fun createFourthSequentialDetector(context: Context, fpsCalculator: FpsCalculator): SequentialObjectDetector
}

class DefaultSequenceDocumentDetectorFactory(
    private val objectConfigurationProvider: ObjectConfigurationProvider,
    private val spatialObjectDetectorFactory: SpatialObjectDetectorFactory,
    private val logger: ILibraryLogger
) : SequenceDocumentDetectorFactory {
    private fun create(name: String, fpsCalculator: FpsCalculator): SequentialObjectDetector {
        logger.log("DocumentDetector", "$name sequential detector created")
        return PlainSequentialDetector(PlainSpatialDetector(), fpsCalculator, AnalysisType.DOCUMENT)
    }

    override fun createFirstSequentialDetector(context: Context, fpsCalculator: FpsCalculator) = create("first", fpsCalculator)
    override fun createSecondSequentialDetector(context: Context, fpsCalculator: FpsCalculator) = create("second", fpsCalculator)
    override fun createThirdSequentialDetector(context: Context, fpsCalculator: FpsCalculator) = create("third", fpsCalculator)
    override fun createFourthSequentialDetector(context: Context, fpsCalculator: FpsCalculator) = create("fourth", fpsCalculator)
}

/**
 * Finds the configured documents in single frames.
 */
class ImageDocumentDetector(
    private val objectConfiguration: List<SpatialObjectDetectorConfiguration>,
    private val spatialObjectDetectorFactory: SpatialObjectDetectorFactory
) : ObjectDetector<SpatialDetectionResult> {
    private val detector = PlainSpatialDetector()

    override fun initialize(): Boolean = detector.initialize()
    override fun finish(): Boolean = detector.finish()
    override fun isIntelligent(): Boolean = false
    override fun request(request: Request): SpatialDetectionResult = detector.request(request)
}

interface SpatialFaceDetectorFactory {
    fun createAnalyzer(context: Context): SpatialObjectDetector
}

class DefaultSpatialFaceDetectorFactory(
    private val objectConfigurationProvider: ObjectConfigurationProvider
) : SpatialFaceDetectorFactory {
    override fun createAnalyzer(context: Context): SpatialObjectDetector = PlainSpatialDetector()
}

interface SequenceFaceDetectorFactory {
    fun createImageDetector(context: Context, fpsCalculator: FpsCalculator): SequentialObjectDetector
    fun createVideoDetector(context: Context, fpsCalculator: FpsCalculator): SequentialObjectDetector
}

class DefaultSequenceFaceDetectorFactory(
    private val spatialFaceDetectorFactory: SpatialFaceDetectorFactory
) : SequenceFaceDetectorFactory {
    override fun createImageDetector(context: Context, fpsCalculator: FpsCalculator): SequentialObjectDetector =
        PlainSequentialDetector(spatialFaceDetectorFactory.createAnalyzer(context), fpsCalculator, AnalysisType.FACE, 1)

    override fun createVideoDetector(context: Context, fpsCalculator: FpsCalculator): SequentialObjectDetector =
        PlainSequentialDetector(spatialFaceDetectorFactory.createAnalyzer(context), fpsCalculator, AnalysisType.FACE)
}

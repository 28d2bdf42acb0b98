// Stand-in for the detection SDK's sequential (frame-by-frame) detector types; see PlainDetection.
package k90

import com.zenratro.detect.Request
import com.zenratro.detect.obj.ObjectDetector
import com.zenratro.detect.sequence.SequentialDetectionResult
import com.zenratro.vdlibraryimageprocessing.CaptureType
import da0.CaptureSide

interface SequentialObjectDetector {
    fun initialize(): Boolean

    fun finish(): Boolean

    fun request(request: Request): SequentialDetectionResult
}

/**
 * Base of the document detectors that work on one capture type and side.
 */
abstract class BaseSequentialObjectDetector(
    val captureType: CaptureType,
    val captureSide: CaptureSide
) : ObjectDetector<SequentialDetectionResult>

/**
 * Asks its detectors in turn and answers with the first result that confirms the object, else
 * with the last one.
 */
abstract class SequenceAnalyzer(
    private val detectors: List<SequentialObjectDetector>
) : ObjectDetector<SequentialDetectionResult> {
    override fun initialize(): Boolean = detectors.all { it.initialize() }

    override fun finish(): Boolean = detectors.all { it.finish() }

    override fun isIntelligent(): Boolean = true

    override fun request(request: Request): SequentialDetectionResult {
        var last: SequentialDetectionResult? = null
        for (detector in detectors) {
            last = detector.request(request)
            if (last.objectDetected) return last
        }
        return last!!
    }
}

class AnyDocumentAnalyzer(vararg detectors: SequentialObjectDetector) : SequenceAnalyzer(detectors.toList())

class ImageDocumentAnalyzer(
    captureType: CaptureType,
    captureSide: CaptureSide,
    objectConfiguration: List<SpatialObjectDetectorConfiguration>,
    vararg detectors: SequentialObjectDetector
) : SequenceAnalyzer(detectors.toList())

class SmartDocumentAnalyzer(
    captureType: CaptureType,
    captureSide: CaptureSide,
    objectConfiguration: List<SpatialObjectDetectorConfiguration>,
    vararg detectors: SequentialObjectDetector
) : SequenceAnalyzer(detectors.toList())

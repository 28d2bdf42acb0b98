// Stand-in for the detection SDK's native document and face analyzers (they run on the device):
// a plain search of the request's frame for the bright region that stands out from its surroundings
// (a card on a dark surface), plus mean brightness and sharpness for the image-quality checks.
// The SDK's own request, result, geometry and wrapper code runs on what it finds.
package k90

import com.zenratro.detect.Request
import com.zenratro.detect.sequence.SequentialDetectionResult
import com.zenratro.detect.spatial.SpatialDetectionResult
import com.zenratro.detect.spatial.SpatialObjectDetector
import com.zenratro.detect.spatial.bridge.IntermediateDetectionResult
import com.zenratro.graphics.Frame
import com.zenratro.graphics.ImageEncoding
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition
import kotlin.math.min
import org.json.JSONObject
import qa0.FpsCalculator

internal object FrameRegionFinder {

    /** Luminance (0..255) of each pixel of the frame. */
    fun luminance(frame: Frame): IntArray {
        val width = frame.dimensions.width
        val height = frame.dimensions.height
        val pixels = width * height
        val data = frame.data.duplicate().apply { rewind() }
        val single = frame.encoding == ImageEncoding.GRAYSCALE || frame.encoding == ImageEncoding.YUV
        val step = if (single) 1 else data.remaining() / pixels
        val first = if (frame.encoding == ImageEncoding.ARGB || frame.encoding == ImageEncoding.ABGR) 1 else 0
        return IntArray(pixels) { i ->
            val at = i * step
            if (single) data.get(at).toInt() and 0xff
            else ((data.get(at + first).toInt() and 0xff) + (data.get(at + first + 1).toInt() and 0xff) +
                (data.get(at + first + 2).toInt() and 0xff)) / 3
        }
    }

    fun find(request: Request): IntermediateDetectionResult {
        val frame = request.frame
        val width = frame.dimensions.width
        val height = frame.dimensions.height
        val lum = luminance(frame)
        val result = IntermediateDetectionResult()
        result.putUnderExposureValue(lum.average())
        result.putOverExposureValue(lum.average())
        var sum = 0.0
        var squares = 0.0
        var count = 0
        for (y in 1 until height - 1) for (x in 1 until width - 1) {
            val i = y * width + x
            val laplacian = (4 * lum[i] - lum[i - 1] - lum[i + 1] - lum[i - width] - lum[i + width]).toDouble()
            sum += laplacian
            squares += laplacian * laplacian
            count++
        }
        if (count > 0) result.putOutOfFocusValue(squares / count - (sum / count) * (sum / count))
        val low = lum.minOrNull() ?: return result
        val high = lum.maxOrNull() ?: return result
        if (high - low < 32) return result
        val threshold = (low + high) / 2
        var left = width
        var top = height
        var right = -1
        var bottom = -1
        var bright = 0
        for (y in 0 until height) for (x in 0 until width) {
            if (lum[y * width + x] > threshold) {
                bright++
                left = min(left, x)
                top = min(top, y)
                right = maxOf(right, x)
                bottom = maxOf(bottom, y)
            }
        }
        if (bright * 100 >= width * height) {
            result.setCandidates(intArrayOf(left, top, right - left + 1, bottom - top + 1))
        }
        return result
    }
}

/**
 * Finds the bright region of a single frame.
 */
class PlainSpatialDetector(private val geometricAnalysisBuilder: GeometricAnalysisBuilder = DefaultGeometricAnalysisBuilder()) : SpatialObjectDetector {
    override fun initialize(): Boolean = true

    override fun finish(): Boolean = true

    override fun request(request: Request): SpatialDetectionResult =
        SpatialDetectionResult.from(request, FrameRegionFinder.find(request), geometricAnalysisBuilder)
}

/**
 * Confirms a detection once it is found in [framesToConfirm] frames in a row.
 */
class PlainSequentialDetector(
    private val spatial: SpatialObjectDetector,
    private val fpsCalculator: FpsCalculator,
    private val analysisType: VDConstantDefinition.AnalysisType,
    private val framesToConfirm: Int = 3
) : SequentialObjectDetector {
    private var streak = 0

    override fun initialize(): Boolean = spatial.initialize()

    override fun finish(): Boolean = spatial.finish()

    override fun request(request: Request): SequentialDetectionResult {
        val found = spatial.request(request)
        val wasConfirmed = streak >= framesToConfirm
        streak = if (found.objectDetected) streak + 1 else 0
        val detection = found.detection
        val objectData = JSONObject()
            .put("id", request.objectIdentifierCollection.identifiers.firstOrNull() ?: "")
            .put("x", detection.position.x).put("y", detection.position.y)
            .put("width", detection.width()).put("height", detection.height())
        return SequentialDetectionResult.Builder()
            .analysisType(analysisType)
            .fps(fpsCalculator.tick())
            .objectData(objectData.toString())
            .objectDetected(streak >= framesToConfirm)
            .objectLost(wasConfirmed && streak == 0)
            .progress(min(1.0, streak.toDouble() / framesToConfirm))
            .proximity(found.proximity)
            .request(request)
            .spatialDetectionResult(found)
            .warmup(streak in 1 until framesToConfirm)
            .warmupComplete(streak == framesToConfirm)
            .build()
    }
}

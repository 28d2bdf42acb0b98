/*
 * Manages one native detector through a stored handle. initialize asks the bridge for the handle.
 * request passes the handle, the lookup arrays and a fresh intermediate result for the bridge to
 * fill. finish releases the handle and resets it to zero. A zero handle means not initialized, so
 * calls must run as initialize, any number of requests, then finish. The class-type and
 * member-name arrays are rebuilt for each bridge call.
 */
package x90

import com.zenratro.detect.Request
import com.zenratro.detect.spatial.SpatialDetectionResult
import com.zenratro.detect.spatial.SpatialObjectDetector
import com.zenratro.detect.spatial.bridge.IntermediateDetectionResult
import com.zenratro.graphics.Frame
import com.zenratro.math.geometry.Rectangle
import com.zenratro.math.geometry.Vector2
import k90.GeometricAnalysisBuilder
import kotlin.reflect.KClass

/**
 * Base of the detectors whose search runs in native code: the subclass declares the three bridge
 * functions, this class keeps the native reference and turns the bridge's raw findings into a
 * [SpatialDetectionResult]. The native side reads the request's fields by the class types and
 * member names given here.
 */
abstract class SpatialObjectDetectorBase(
    private val geometricAnalysisBuilder: GeometricAnalysisBuilder
) : SpatialObjectDetector {

    /**
     * Zero stands for no native object; each lifecycle check below compares against it.
     */
    protected var nativeHandle: Long = 0

    abstract fun bridgeInitialize(classTypes: Array<String>, memberNames: Array<String>): Long

    abstract fun bridgeRequest(
        classTypes: Array<String>,
        memberNames: Array<String>,
        reference: Long,
        request: Request,
        result: IntermediateDetectionResult
    )

    abstract fun bridgeFinish(reference: Long, classTypes: Array<String>, memberNames: Array<String>): Long

    protected fun getReference(): Long = nativeHandle

    protected fun setReference(reference: Long) {
        nativeHandle = reference
    }

    /**
     * Gives the slash-separated form that JNI class lookup expects, e.g.
     * com.zenratro.graphics.Frame becomes com/zenratro/graphics/Frame.
     */
    protected fun classType(type: KClass<*>): String = type.java.name.replace('.', '/')

    protected fun getClassName(type: KClass<*>): String = classType(type)

    protected fun classTypes(): Array<String> =
        arrayOf(Request::class, Frame::class, Rectangle::class, Vector2::class, IntermediateDetectionResult::class)
            .map { classType(it) }.toTypedArray()

    protected fun getClassTypes(): List<String> = classTypes().toList()

    /**
     * Passed to the bridge in exactly this order and content, with "dimensions" appearing twice.
     */
    protected fun memberNames(): Array<String> = arrayOf(
        "frame", "data", "dimensions", "width", "height", "encoding", "code", "orientation",
        "viewport", "position", "dimensions", "x", "y", "scale", "mirrored"
    )

    protected fun getMemberNames(): List<String> = memberNames().toList()

    override fun initialize(): Boolean {
        if (nativeHandle != 0L) {
            // A second initialize throws, so an existing handle is never overwritten.
            throw IllegalStateException("This objectDetector has already been initialized.")
        }
        nativeHandle = bridgeInitialize(classTypes(), memberNames())
        return true
    }

    override fun request(request: Request): SpatialDetectionResult {
        check(nativeHandle != 0L) { "The objectDetector has not been initialized." }
        val found = IntermediateDetectionResult()
        // found is filled in place by the bridge before it is turned into the returned result.
        bridgeRequest(classTypes(), memberNames(), nativeHandle, request, found)
        return SpatialDetectionResult.from(request, found, geometricAnalysisBuilder)
    }

    override fun finish(): Boolean {
        // Finishing twice, or before initialize, returns false without calling the bridge.
        if (nativeHandle == 0L) {
            return false
        }
        bridgeFinish(nativeHandle, classTypes(), memberNames())
        nativeHandle = 0
        return true
    }
}

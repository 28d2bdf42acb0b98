// Stand-in for the detection SDK's geometric analysis (native on the device): it rates a
// detection's size against the request's minimum and maximum boundaries.
package k90

import com.zenratro.detect.Request
import com.zenratro.math.geometry.Rectangle
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition.TemplateProximity

interface GeometricAnalysisBuilder {
    fun proximity(request: Request, detection: Rectangle): TemplateProximity
}

/**
 * Smaller than a non-empty minimum boundary is too far, larger than a non-empty maximum boundary
 * too close.
 */
class DefaultGeometricAnalysisBuilder : GeometricAnalysisBuilder {
    override fun proximity(request: Request, detection: Rectangle): TemplateProximity = when {
        detection.isEmpty() -> TemplateProximity.NOT_FOUND
        request.minBoundary.isNotEmpty() && detection.area() < request.minBoundary.area() -> TemplateProximity.TOO_FAR
        request.maxBoundary.isNotEmpty() && detection.area() > request.maxBoundary.area() -> TemplateProximity.TOO_CLOSE
        else -> TemplateProximity.CORRECT
    }
}

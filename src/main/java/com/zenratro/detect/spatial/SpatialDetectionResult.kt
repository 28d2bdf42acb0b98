/*
 * Holds one frame's spatial detection, and from() derives it from a detector's raw findings.
 * from() takes the largest candidate as the detection and asks the geometric analysis builder for
 * its proximity. It keeps the light blobs and flashes whose area lies in the request's range. It
 * turns the raw exposure and focus values into flags using the request's thresholds. A check that
 * the request disables gives an empty list or false.
 */
package com.zenratro.detect.spatial

import com.zenratro.detect.Request
import com.zenratro.detect.spatial.bridge.IntermediateDetectionResult
import com.zenratro.math.geometry.Rectangle
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition
import k90.GeometricAnalysisBuilder

/**
 * What a spatial detector found in one frame: the detection (the largest candidate, empty when
 * none), how it sits against the request's boundaries, and the image-quality findings that the
 * request asked for.
 */
class SpatialDetectionResult(
    val request: Request,
    val detection: Rectangle,
    val proximity: VDConstantDefinition.TemplateProximity,
    val candidates: List<Rectangle>,
    val lightBlobs: List<Rectangle>,
    val cameraFlashes: List<Rectangle>,
    val underExposed: Boolean,
    val overExposed: Boolean,
    val outOfFocus: Boolean
) {
    /**
     * False when there were no candidates, because from() then uses an empty rectangle.
     */
    val objectDetected: Boolean
        get() = detection.isNotEmpty()

    companion object {
        /**
         * Builds the result of a request from a detector's raw findings.
         */
        @JvmStatic
        fun from(request: Request, found: IntermediateDetectionResult, geometricAnalysisBuilder: GeometricAnalysisBuilder): SpatialDetectionResult {
            val analysis = request.imageAnalysis
            // On a tie the first candidate with the largest area wins: areas 40, 90, 90 pick the
            // second.
            val detection = found.candidates.maxByOrNull { it.area() } ?: Rectangle.empty()
            // A NaN or infinite raw value never raises a flag. Under-exposure and out-of-focus
            // flag values below their threshold, and over-exposure flags values above it. With an
            // under-exposure threshold of 30, a value of 25 is flagged but 30 is not.
            return SpatialDetectionResult(
                request = request,
                detection = detection,
                proximity = geometricAnalysisBuilder.proximity(request, detection),
                candidates = found.candidates.toList(),
                lightBlobs = if (analysis.detectLightBlobs) found.lightBlobs.filter {
                    // Both ends of the range are inclusive: with 10.0..50.0, blobs of area 10 and
                    // 50 are kept and one of area 60 is dropped. Camera flashes follow the same
                    // rule.
                    it.area() in analysis.lightBlobMinArea..analysis.lightBlobMaxArea
                } else emptyList(),
                cameraFlashes = if (analysis.detectCameraFlash) found.cameraFlashes.filter {
                    it.area() in analysis.cameraFlashMinArea..analysis.cameraFlashMaxArea
                } else emptyList(),
                underExposed = analysis.underExposureDetectionEnabled && found.underExposureValue.isFinite() &&
                    found.underExposureValue < analysis.underExposureThreshold,
                overExposed = analysis.overExposureDetectionEnabled && found.overExposureValue.isFinite() &&
                    found.overExposureValue > analysis.overExposureThreshold,
                outOfFocus = analysis.outOfFocusDetectionEnabled && found.outOfFocusValue.isFinite() &&
                    found.outOfFocusValue < analysis.outOfFocusThreshold
            )
        }
    }
}

package com.zenratro.detect.obj.face

import com.zenratro.detect.Request
import com.zenratro.detect.obj.ObjectDetector
import com.zenratro.detect.spatial.SpatialDetectionResult
import com.zenratro.detect.spatial.SpatialObjectDetector

/**
 * Implementation of the [ObjectDetector] interface for face detection.
 *
 * This class wraps a [SpatialObjectDetector] instance and delegates the face spatial detection
 * process to it.
 *
 * @param detector The underlying spatial detector instance.
 */
class SpatialObjectDetectorAdapter (private val detector: SpatialObjectDetector) :
        ObjectDetector<SpatialDetectionResult> {

    /**
     * Performs the processing of an object detection request.
     *
     * @param request The object detection request.
     *
     * @return The spatial detection result.
     */
    override fun request(request: Request): SpatialDetectionResult = detector.request(
        request = request
    )

    /**
     *  Finishes the object detector.
     *
     *  @return `true` if the detector finishes successfully, `false` otherwise.
     */
    override fun finish(): Boolean = detector.finish()

    /**
     *  Initializes the object detector.
     *
     *  @return `true` if the detector initializes successfully, `false` otherwise.
     */
    override fun initialize(): Boolean = detector.initialize()

    /**
     *  Checks if the object detector is intelligent.
     *
     *  @return Always `false`.
     */
    override fun isIntelligent(): Boolean = false
}

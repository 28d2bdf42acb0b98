package com.zenratro.detect.obj.face

import com.zenratro.detect.Request
import com.zenratro.detect.obj.ObjectDetector
import com.zenratro.detect.sequence.SequentialDetectionResult

import k90.SequentialObjectDetector

/**
 *  Implementation of the [ObjectDetector] interface for face detection.
 *
 *  This class wraps a sequential detector instance and delegates the face sequential detection
 *  process to it.
 *
 *  @param detector The underlying sequential detector instance.
 */
class SequentialObjectDetectorAdapter (private val detector: SequentialObjectDetector) :
        ObjectDetector<SequentialDetectionResult> {

    /**
     *  Performs the processing of an object detection request.
     *
     *  @param request The object detection request.
     *
     *  @return The sequential detection result.
     */
    override fun request(request: Request): SequentialDetectionResult = detector.request(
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

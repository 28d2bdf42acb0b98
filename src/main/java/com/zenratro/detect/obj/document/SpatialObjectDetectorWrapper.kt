/*
 * Lets a SpatialObjectDetector act as an ObjectDetector<SpatialDetectionResult>. initialize,
 * finish and request pass straight through to the wrapped detector and return its values
 * unchanged, while isIntelligent reports only the flag given at construction.
 */
package com.zenratro.detect.obj.document

import com.zenratro.detect.Request
import com.zenratro.detect.obj.ObjectDetector
import com.zenratro.detect.spatial.SpatialDetectionResult
import com.zenratro.detect.spatial.SpatialObjectDetector

internal class SpatialObjectDetectorWrapper(private val intelligent: Boolean, private val detector: SpatialObjectDetector) : ObjectDetector<SpatialDetectionResult> {

    override fun initialize(): Boolean = detector.initialize()

    override fun finish(): Boolean = detector.finish()

    override fun request(request: Request): SpatialDetectionResult = detector.request(request)

    override fun isIntelligent(): Boolean = intelligent
}
